/*
 * Backs a marking screen in two modes chosen at initialize. In mode 1 the answers belong to the
 * question passed in, and a position picks an answer directly. In mode 2 all questions of a paper
 * are loaded and flattened, and a position picks a question whose answer is then found by question
 * id. Loading runs through statusData: questions first (mode 2 only), then answers, after which
 * markCounts is seeded. selectQuestion publishes the current question, its scores and its answer.
 * markAnswer edits that answer and saves it locally, and submitAnswers sends the changed answers
 * and clears their change flags once the send succeeds.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.vo.entity.MyStudentAnswer;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.StudentAnswer;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConstants;
import unnamed.ApiResponse;
import kotlin.jvm.internal.Intrinsics;
import unnamed.JsonConverter;
import unnamed.Logger;
import unnamed.TeacherApi;
import unnamed.NetworkResource;
import kotlin.NoWhenBranchMatchedException;
import unnamed.Pair;
import unnamed.PairsKt;
import kotlin.jvm.internal.Ref;
import unnamed.PapersRepository;
import unnamed.ResultTransformer;
import unnamed.PrefsHelper;
import kotlin.Unit;

public final class ReadQuestionViewModel extends ViewModel {
   /**
    * Expected to be 1 or 2; with any other value loadQuestions starts no loading.
    */
   private int mode;
   private int paperId;
   private int taskId;
   /**
    * Selects the cached answers in mode 2 and is sent with every submission.
    */
   private int questionGroupId;
   /**
    * Sources are removed once they report success or error, so later repository emissions no
    * longer drive it.
    */
   private final MediatorLiveData<Status> statusData = new MediatorLiveData();
   public PapersRepository repository;
   public TeacherApi api;
   /**
    * Filled only in mode 2, with the questions of every group in order; selectQuestion positions
    * index this list.
    */
   public ArrayList<QuestionGroup.Question> questions;
   public List<StudentAnswer> answers;
   private QuestionGroup.Question currentQuestion;
   private final MutableLiveData<StudentAnswer> currentAnswer = new MutableLiveData();
   private final MutableLiveData<QuestionGroup.Question> currentQuestionData = new MutableLiveData();
   /**
    * Full score of the selected question, set by setScore; markAnswer compares marks against it.
    */
   private double score;
   private double halfScore;
   /**
    * Holds (marked, unmarked) counts; it is first set when the answers load and markAnswer then
    * moves one unit per newly marked answer.
    */
   private final MutableLiveData<Pair<Integer, Integer>> markCounts = new MutableLiveData();

   private final MyStudentAnswer toMyStudentAnswer(StudentAnswer answer) {
      return new MyStudentAnswer(answer.getStudentQuestionsTasksId(), answer.getQuestionId(), answer.getFraction(), answer.getIsMarking(), answer.getComment(), answer.getQuestionAnswerTypeId(), answer.getSerial(), answer.getWarningType(), answer.getIsTrue());
   }

   public final void setCurrentQuestion(QuestionGroup.Question question) {
      this.currentQuestion = question;
   }

   public final void setQuestions(ArrayList<QuestionGroup.Question> questions) {
      Intrinsics.checkParameterIsNotNull(questions, "<set-?>");
      this.questions = questions;
   }

   public final void setAnswers(List<StudentAnswer> answers) {
      Intrinsics.checkParameterIsNotNull(answers, "<set-?>");
      this.answers = answers;
   }

   /**
    * Works on the currently published answer and returns whether it is marked after the edit, or
    * false when there is none; a changed comment alone flags the answer as changed.
    */
   public final boolean markAnswer(Double mark, String comment) {
      Intrinsics.checkParameterIsNotNull(comment, "comment");
      StudentAnswer answer = this.currentAnswer.getValue();
      if(answer != null) {
         if(!comment.equals(answer.getComment())) {
            answer.setIsChange(true);
         }

         answer.setComment(comment);
         // a mark is applied when it differs from the stored one or the answer is not marked yet
         if(mark != null && (answer.getFraction() == null || Double.compare(answer.getFraction().doubleValue(), mark.doubleValue()) != 0 || !answer.getIsMarking())) {
            // A first mark moves one answer from unmarked to marked, e.g. (3, 5) becomes (4, 4);
            // the counts are left alone if they were never loaded.
            if(!answer.getIsMarking()) {
               answer.setIsMarking(true);
               Pair<Integer, Integer> counts = this.markCounts.getValue();
               if(counts != null) {
                  this.markCounts.setValue(PairsKt.to(Integer.valueOf(counts.getFirst().intValue() + 1), Integer.valueOf(counts.getSecond().intValue() - 1)));
               }
            }

            // With a score of 10, a mark of -2 stores 8, while a mark of 6 stores 6.
            answer.setIsChange(true);
            // a negative mark is deducted from the full score
            answer.setFraction(mark.doubleValue() < 0.0 ? Double.valueOf(this.score + mark.doubleValue()) : mark);
            // 1: full score, 0: partial score, -1: otherwise
            int isTrue;
            // With a score of 10: a fraction of 10 gives 1, a fraction of 6 gives 0, and a
            // fraction of 0 or of 12 gives -1.
            if(Intrinsics.areEqual(answer.getFraction(), this.score)) {
               isTrue = 1;
            } else {
               Double fraction = answer.getFraction();
               if(fraction == null) {
                  Intrinsics.throwNpe();
               }

               if(fraction.doubleValue() > 0) {
                  Double current = answer.getFraction();
                  if(current == null) {
                     Intrinsics.throwNpe();
                  }

                  isTrue = current.doubleValue() < this.score ? 0 : -1;
               } else {
                  isTrue = -1;
               }
            }

            answer.setIsTrue(isTrue);
         }

         PapersRepository repo = this.repository;
         if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
         }

         // The answer is saved on every call that has a current answer, even when neither the mark
         // nor the comment changed.
         repo.saveAnswer(answer);
         return answer.getIsMarking();
      }

      return false;
   }

   public final QuestionGroup.Question getCurrentQuestion() {
      return this.currentQuestion;
   }

   /**
    * In mode 1 the position indexes the answers directly; otherwise the answers are scanned for
    * the question at that position, giving null when none matches.
    */
   public final StudentAnswer getAnswer(int position) {
      if(this.mode == 1) {
         List<StudentAnswer> list = this.answers;
         if(list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("answerData");
         }

         return list.get(position);
      }

      StudentAnswer result = null;
      List<StudentAnswer> list = this.answers;
      if(list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("answerData");
      }

      // The loop does not stop at the first match, so the last answer with a matching question id
      // wins.
      for(StudentAnswer item : list) {
         long questionId = item.getQuestionId();
         ArrayList<QuestionGroup.Question> questionList = this.questions;
         if(questionList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionData");
         }

         if(questionId == questionList.get(position).getID()) {
            result = item;
         }
      }

      return result;
   }

   public final ArrayList<QuestionGroup.Question> getQuestions() {
      ArrayList<QuestionGroup.Question> list = this.questions;
      if(list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("questionData");
      }

      return list;
   }

   public final List<StudentAnswer> getAnswers() {
      List<StudentAnswer> list = this.answers;
      if(list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("answerData");
      }

      return list;
   }

   public final PapersRepository getRepository() {
      PapersRepository repo = this.repository;
      if(repo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("repository");
      }

      return repo;
   }

   public final MediatorLiveData<Status> getStatusData() {
      return this.statusData;
   }

   public final MutableLiveData<StudentAnswer> getCurrentAnswer() {
      return this.currentAnswer;
   }

   public final MutableLiveData<QuestionGroup.Question> getCurrentQuestionData() {
      return this.currentQuestionData;
   }

   public final double getScore() {
      return this.score;
   }

   public final double getHalfScore() {
      return this.halfScore;
   }

   public final TeacherApi getApi() {
      TeacherApi api = this.api;
      if(api == null) {
         Intrinsics.throwUninitializedPropertyAccessException("api");
      }

      return api;
   }

   public final MutableLiveData<Pair<Integer, Integer>> getMarkCounts() {
      return this.markCounts;
   }

   /**
    * Mode 1 skips loading questions because its question arrives through initialize, while mode 2
    * loads the groups first and chains into loadAnswers.
    */
   public final void loadQuestions() {
      if(this.mode == 1) {
         this.statusData.setValue(Status.LOADING);
         this.loadAnswers();
      } else if(this.mode == 2) {
         PapersRepository repo = this.repository;
         if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
         }

         final LiveData source = repo.loadQuestionGroups(this.paperId, false);
         this.statusData.addSource(source, (Observer)(new Observer<Resource<? extends List<QuestionGroup>>>() {
            @Override
            public void onChanged(Resource<? extends List<QuestionGroup>> data) {
               Status status = data != null ? data.getStatus() : null;
               if(status == null) {
                  return;
               }

               switch(status) {
               case SUCCESS:
                  // The source is detached before the answers load, so a repeated groups emission
                  // cannot start a second answers load.
                  ReadQuestionViewModel.this.getStatusData().removeSource(source);
                  ArrayList<QuestionGroup.Question> list = new ArrayList<>();
                  List<QuestionGroup> groups = data.getData();
                  if(groups != null) {
                     for(QuestionGroup group : groups) {
                        // Questions are flattened in group order, then in question order within
                        // each group.
                        list.addAll(group.getQuetion());
                     }
                  }

                  ReadQuestionViewModel.this.setQuestions(list);
                  ReadQuestionViewModel.this.loadAnswers();
                  return;
               case ERROR:
                  ReadQuestionViewModel.this.getStatusData().removeSource(source);
                  ReadQuestionViewModel.this.getStatusData().setValue(Status.ERROR);
                  return;
               case LOADING:
                  ReadQuestionViewModel.this.getStatusData().setValue(Status.LOADING);
                  return;
               default:
                  return;
               }
            }
         }));
      }

   }

   /**
    * Stores the state and starts loading at once; in mode 1 the current question must be non-null,
    * because loadAnswers reads its id.
    */
   public final void initialize(int mode, int paperId, int classId, int groupId, QuestionGroup.Question current) {
      this.mode = mode;
      this.paperId = paperId;
      this.taskId = classId;
      this.questionGroupId = groupId;
      this.currentQuestion = current;
      this.loadQuestions();
   }

   /**
    * Built from the published current question and paperId; if no question is published,
    * StringBuilder appends the text "null" as the id.
    */
   public final String getQuestionUrl() {
      StringBuilder builder = (new StringBuilder()).append("http://teacher.source.service.school.example/home/question?id=");
      QuestionGroup.Question question = this.currentQuestionData.getValue();
      return builder.append(question != null?Long.valueOf(question.getID()):null).append("&PapersID=").append(this.paperId).toString();
   }

   private final void loadAnswers() {
      // The holder lets the anonymous observer reach and remove the very source it was attached
      // to.
      final Ref.ObjectRef<LiveData> dataRef = new Ref.ObjectRef<>();
      dataRef.element = null;
      if(this.mode == 1) {
         PapersRepository repo = this.repository;
         if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
         }

         QuestionGroup.Question question = this.currentQuestion;
         if(question == null) {
            Intrinsics.throwNpe();
         }

         // Mode 1 loads the answers of one question for the task.
         dataRef.element = repo.loadAnswersSynced(this.taskId, question.getID());
      } else if(this.mode == 2) {
         PapersRepository repo = this.repository;
         if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
         }

         // Mode 2 loads the answers for the whole question group.
         dataRef.element = repo.loadAnswersCached(this.questionGroupId);
      }

      LiveData source = dataRef.element;
      if(source != null) {
         this.statusData.addSource(source, (Observer)(new Observer<Resource<? extends List<StudentAnswer>>>() {
            @Override
            public void onChanged(Resource<? extends List<StudentAnswer>> data) {
               // On success the list is stored, success is reported, and only then are the counts
               // seeded; e.g. 7 answers with 4 marked give (4, 3).
               if((data != null ? data.getStatus() : null) == Status.SUCCESS) {
                  ReadQuestionViewModel.this.getStatusData().removeSource(dataRef.element);
                  List<StudentAnswer> list = data.getData();
                  if(list == null) {
                     Intrinsics.throwNpe();
                  }

                  ReadQuestionViewModel.this.setAnswers(list);
                  ReadQuestionViewModel.this.getStatusData().setValue(Status.SUCCESS);
                  int marked = 0;
                  for(StudentAnswer it : ReadQuestionViewModel.this.getAnswers()) {
                     if(it.getIsMarking()) {
                        ++marked;
                     }
                  }

                  ReadQuestionViewModel.this.getMarkCounts().setValue(PairsKt.to(Integer.valueOf(marked), Integer.valueOf(ReadQuestionViewModel.this.getAnswers().size() - marked)));
                  return;
               }

               // Loading emissions fall through without change, so statusData keeps its previous
               // value.
               if((data != null ? data.getStatus() : null) == Status.ERROR) {
                  ReadQuestionViewModel.this.getStatusData().removeSource(dataRef.element);
                  ReadQuestionViewModel.this.getStatusData().setValue(Status.ERROR);
               }
            }
         }));
      }

   }

   /**
    * In mode 1 the score and question always come from currentQuestion, and the position only
    * picks the answer.
    */
   public final void selectQuestion(int position) {
      if(this.mode == 1) {
         this.setScore(this.currentQuestion);
         this.currentQuestionData.setValue(this.currentQuestion);
         MutableLiveData<StudentAnswer> answerData = this.currentAnswer;
         List<StudentAnswer> list = this.answers;
         if(list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("answerData");
         }

         answerData.setValue(list.get(position));
         return;
      }

      ArrayList<QuestionGroup.Question> questionList = this.questions;
      if(questionList == null) {
         Intrinsics.throwUninitializedPropertyAccessException("questionData");
      }

      // In mode 2 the position picks the question, and its answer is matched by id as in
      // getAnswer.
      this.setScore(questionList.get(position));
      MutableLiveData<QuestionGroup.Question> questionData = this.currentQuestionData;
      ArrayList<QuestionGroup.Question> selected = this.questions;
      if(selected == null) {
         Intrinsics.throwUninitializedPropertyAccessException("questionData");
      }

      questionData.setValue(selected.get(position));
      StudentAnswer result = null;
      List<StudentAnswer> list = this.answers;
      if(list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("answerData");
      }

      for(StudentAnswer it : list) {
         long questionId = it.getQuestionId();
         ArrayList<QuestionGroup.Question> current = this.questions;
         if(current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionData");
         }

         if(questionId == current.get(position).getID()) {
            result = it;
         }
      }

      // Observers receive null when no answer matches the selected question.
      this.currentAnswer.setValue(result);
   }

   /**
    * Counts the answers flagged by markAnswer that no successful submission has cleared yet.
    */
   public final int countChangedAnswers() {
      List<StudentAnswer> list = this.answers;
      if(list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("answerData");
      }

      int count = 0;
      for(StudentAnswer it : list) {
         if(it.getIsChange()) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Sends every changed answer, together with a flag that stays 1 only if all answers, changed or
    * not, are marked. It shows a message and returns null when the converter yields empty text.
    */
   public final LiveData<Resource<Integer>> submitAnswers() {
      StringBuilder builder = (new StringBuilder()).append("答案总数据: ");
      List<StudentAnswer> list = this.answers;
      if(list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("answerData");
      }

      Logger.log(builder.append(list.size()).append(" 条").toString(), null, 2, null);
      // Held in a Ref so the mapping below can return the flag once the send completes.
      final Ref.IntRef allMarked = new Ref.IntRef();
      allMarked.element = 1;
      final ArrayList<StudentAnswer> changedAnswers = new ArrayList<>();
      ArrayList<MyStudentAnswer> myAnswers = new ArrayList<>();
      list = this.answers;
      if(list == null) {
         Intrinsics.throwUninitializedPropertyAccessException("answerData");
      }

      for(StudentAnswer it : list) {
         if(it.getIsChange()) {
            changedAnswers.add(it);
            myAnswers.add(this.toMyStudentAnswer(it));
         }

         if(allMarked.element == 1 && !it.getIsMarking()) {
            allMarked.element = 0;
         }
      }

      String answerListZip = (new JsonConverter()).convert(myAnswers);
      Intrinsics.checkExpressionValueIsNotNull(answerListZip, "answerListZip");
      if(answerListZip.length() == 0) {
         Logger.show((CharSequence)"没有需要提交的数据");
         return null;
      } else {
         PapersRepository repo = this.repository;
         if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
         }

         // The mode is sent as 1 for mode 1 and as 0 for any other mode.
         return Transformations.map(repo.submitAnswers(answerListZip, allMarked.element, this.questionGroupId, this.mode == 1?1:0, this.taskId), (ResultTransformer)(new ResultTransformer<Resource<Unit>, Resource<Integer>>() {
            @Override
            public final Resource<Integer> apply(Resource<Unit> it) {
               switch(it.getStatus()) {
               case SUCCESS:
                  // Clearing and re-saving the flags keeps these answers out of the next
                  // submission; after an error they stay flagged and are sent again.
                  for(StudentAnswer answer : changedAnswers) {
                     answer.setIsChange(false);
                     ReadQuestionViewModel.this.getRepository().saveAnswer(answer);
                  }

                  return Resource.Companion.success(Integer.valueOf(allMarked.element));
               case ERROR:
                  return Resource.Companion.error(it.getMessage(), null);
               case LOADING:
                  return Resource.Companion.loading(null);
               default:
                  throw new NoWhenBranchMatchedException();
               }
            }
         }));
      }
   }

   /**
    * Examples: a score of 5 gives 2.5, a score of 4.5 gives 2 + 0.5 = 2.5, a score of 7.5 gives
    * 4.0, and a score of 0.5 gives 0 because the whole part is 0.
    */
   private final void setScore(QuestionGroup.Question question) {
      this.score = question != null ? question.getFraction() : 0.0;
      int whole = (int)this.score;
      this.halfScore = (double)whole / 2 + (whole != 0 ? this.score - whole : 0.0);
   }

   /**
    * Overrides loadFromDb to call the mark result API for the current answer, using the user id
    * parsed as an int (Integer.parseInt throws on non-numeric text); with no current answer it
    * returns the absent LiveData from AppConstants.
    */
   public final LiveData<Resource<Unit>> fetchMarkResult() {
      return (LiveData)(new NetworkResource<Unit>() {
         @Override
         protected LiveData<ApiResponse<Unit>> loadFromDb() {
            StudentAnswer answer = ReadQuestionViewModel.this.getCurrentAnswer().getValue();
            if(answer != null) {
               return ReadQuestionViewModel.this.getApi().getMarkResult(Integer.parseInt(PrefsHelper.getUserId()), Long.valueOf(answer.getStu_Id()), ReadQuestionViewModel.this.taskId, ReadQuestionViewModel.this.paperId, answer.getStudentQuestionsTasksId(), answer.getQuestionId());
            }

            return (LiveData)AppConstants.Companion.absent();
         }
      }).getResult();
   }
}
