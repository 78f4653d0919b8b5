/*
 * Loads student answers through the repository, lets one answer at a time be selected and scored,
 * and submits the answers that changed. setup stores the mode, the ids and the current question,
 * then calls refresh. Mode 1 loads answers for the task's current question straight away. Mode 2
 * first loads the question groups for papersId into questions, then loads the answers for groupId.
 * status reports loading, success or error, and markCounts tracks the marked and unmarked totals.
 * selectQuestion publishes the selection and the score limits that markAnswer uses. repository
 * must be assigned before setup.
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

import unnamed.ApiResponse;
import unnamed.AppConstants;
import unnamed.Logger;
import unnamed.Logger;
import unnamed.NetworkResource;
import unnamed.PapersRepository;
import unnamed.TeacherApi;
import unnamed.PrefsHelper;
import unnamed.d51;
import unnamed.e51;
import unnamed.i51;
import kotlin.jvm.internal.Intrinsics;
import unnamed.o0;
import unnamed.of0;
import unnamed.s91;
import unnamed.u91;

/**
 * Edits live in the StudentAnswer objects of answers and are saved one by one with saveAnswer.
 * Each answer's change flag marks what submitMarks still has to send.
 */
public final class MarkViewModel extends ViewModel {
    /**
     * Holds the questions of every loaded group as one flat list, in group order. It is set only
     * in mode 2 and read by position.
     */
    public ArrayList<QuestionGroup.Question> questions;
    /**
     * The whole list is replaced when a load succeeds, and the getters throw while it is null.
     */
    public List<StudentAnswer> answers;
    /**
     * Mode 1 loads by taskId and currentQuestion, and mode 2 by papersId and groupId. Any other
     * value makes refresh do nothing.
     */
    private int mode;
    public TeacherApi api;
    public PapersRepository repository;

    private int papersId;

    private int taskId;
    private int groupId;

    /**
     * The repository loads are added to this as sources. Each source is removed after its first
     * success or error, so its later emissions are ignored.
     */
    private final MediatorLiveData<Status> status;
    private final MutableLiveData<StudentAnswer> selectedAnswer;
    private final MutableLiveData<QuestionGroup.Question> selectedQuestion;
    /**
     * Holds the marked count first and the unmarked count second. It has no value until an answer
     * load succeeds.
     */
    private final MutableLiveData<e51<Integer, Integer>> markCounts;
    private double fullScore;
    private double passScore;
    /**
     * The fixed question for mode 1. Mode 2 takes its question from questions by position instead.
     */
    private QuestionGroup.Question currentQuestion;

    /**
     * Copies the fields a submission needs into a MyStudentAnswer. The change flag is not copied.
     */
    private final MyStudentAnswer toMyStudentAnswer(StudentAnswer answer) {
        return new MyStudentAnswer(answer.getStudentQuestionsTasksId(), answer.getQuestionId(), answer.getFraction(), answer.getIsMarking(), answer.getComment(), answer.getQuestionAnswerTypeId(), answer.getSerial(), answer.getWarningType(), answer.getIsTrue());
    }

    /**
     * Callers run this before publishing a selection, so observers read limits that match it.
     */
    private final void updateScores(QuestionGroup.Question question) {
        this.fullScore = question != null ? question.getFraction() : 0.0D;
        int whole = (int)this.fullScore;
        // Half of the whole points, plus the fractional part when there are whole points.
        double fractionalPart = whole != 0 ? this.fullScore - (double)whole : 0.0D;
        // A full score of 7.5 gives 7 and 0.5, so passScore is 3.5 + 0.5 = 4.0. A full score of 5
        // gives 2.5, and 0.5 gives 0.
        this.passScore = (double)whole / (double)2 + fractionalPart;
    }

    /**
     * Chooses the answer source by mode and adds it to status. In mode 1, checkNotNull requires
     * currentQuestion. sourceRef.e holds the source so the observer can remove the same LiveData
     * it was added with.
     */
    private final void loadAnswers() {
        final u91 sourceRef = new u91();
        sourceRef.e = null;
        int currentMode = this.mode;
        LiveData source;
        if (currentMode == 1) {
            PapersRepository repo = this.repository;
            if (repo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
            }

            int task = this.taskId;
            QuestionGroup.Question question = this.currentQuestion;
            Intrinsics.checkNotNull(question);
            source = repo.loadAnswersSynced(task, question.getID());
            sourceRef.e = source;
        } else if (currentMode == 2) {
            PapersRepository repo = this.repository;
            if (repo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
            }

            int group = this.groupId;
            source = repo.loadAnswersCached(group);
            sourceRef.e = source;
        }

        LiveData pending = (LiveData)sourceRef.e;
        if (pending != null) {
            // Only SUCCESS and ERROR are handled; LOADING or a null resource leaves status
            // unchanged.
            this.status.addSource(pending, new Observer() {
                @Override
                public void onChanged(Object value) {
                    this.onChanged((Resource) value);
                }

                public final void onChanged(Resource<? extends List<StudentAnswer>> it) {
                    int markedCount = 0;
                    Status current = it != null ? it.getStatus() : null;
                    Status success = Status.SUCCESS;
                    MutableLiveData target;
                    Object value;
                    if (current == success) {
                        MarkViewModel.this.getStatus().removeSource((LiveData) sourceRef.e);
                        MarkViewModel viewModel = MarkViewModel.this;
                        value = it.getData();
                        // A success without data throws here.
                        Intrinsics.checkNotNull(value);
                        // answers is set before status turns SUCCESS, so anything reacting to
                        // status already finds the new list.
                        viewModel.setAnswers((List) value);
                        MarkViewModel.this.getStatus().setValue(success);

                        // For example, 5 answers with 2 marked give markCounts of 2 and 3.
                        for (StudentAnswer each : MarkViewModel.this.getAnswers()) {
                            if (each.getIsMarking()) ++markedCount;
                        }

                        target = MarkViewModel.this.getMarkCounts();
                        value = i51.a(markedCount, MarkViewModel.this.getAnswers().size() - markedCount);
                    } else {
                        Status other = it != null ? it.getStatus() : null;
                        Status error = Status.ERROR;
                        if (other != error) {
                            return;
                        }

                        MarkViewModel.this.getStatus().removeSource((LiveData) sourceRef.e);
                        target = MarkViewModel.this.getStatus();
                        value = error;
                    }

                    // The success path writes the counts to markCounts and the error path writes
                    // ERROR to status, so one setValue serves both.
                    target.setValue(value);
                }
            });
            return;
        }
    }

    /**
     * Applies the comment, warning type and optional score to the selected answer, saves it, and
     * returns whether it is now marked. With nothing selected it returns false without saving. A
     * null score leaves the score and the marked state as they were.
     */
    public final boolean markAnswer(Double score, String comment, Integer warningType) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        StudentAnswer it = this.selectedAnswer.getValue();
        if (it != null) {
            // Here only a different comment sets the change flag; a new warning type alone does
            // not.
            if (!comment.equals(it.getComment())) {
                it.setIsChange(true);
            }
            it.setComment(comment);
            it.setWarningType(warningType);
            // If the score equals the stored one on an answer that is already marked, the block
            // below is skipped.
            boolean sameScore = score != null && it.getFraction() != null && Double.compare(it.getFraction(), score) == 0;
            if (score != null && (!sameScore || !it.getIsMarking())) {
                // Marking an answer for the first time moves one from unmarked to marked, so 2 and
                // 3 become 3 and 2. Nothing moves while markCounts has no value.
                if (!it.getIsMarking()) {
                    it.setIsMarking(true);
                    e51<Integer, Integer> counts = this.markCounts.getValue();
                    if (counts != null) {
                        Number first = (Number)counts.c();
                        Number second = (Number)counts.d();
                        this.markCounts.setValue(i51.a(first.intValue() + 1, second.intValue() - 1));
                    }
                }

                it.setIsChange(true);
                // A negative score counts down from the full score: with a full score of 10, -3
                // stores 7 and 4 stores 4.
                it.setFraction(score < (double)0 ? this.fullScore + score.doubleValue() : score);
                // With a full score of 10, a stored 10 gives 1, a stored 7 gives 0, and 0 or 12
                // give -1.
                it.setIsTrue(Intrinsics.areEqual(it.getFraction(), this.fullScore) ? 1 : (it.getFraction() > 0 && it.getFraction() < this.fullScore ? 0 : -1));
            }

            PapersRepository repo = this.repository;
            if (repo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
            }

            Intrinsics.checkNotNullExpressionValue(it, "it");
            // The answer is saved even when only the comment or the warning type changed.
            repo.saveAnswer(it);
            return it.getIsMarking();
        } else {
            return false;
        }
    }

    public final void setAnswers(List<StudentAnswer> answers) {
        Intrinsics.checkNotNullParameter(answers, "<set-?>");
        this.answers = answers;
    }

    public final void setCurrentQuestion(QuestionGroup.Question question) {
        this.currentQuestion = question;
    }

    public final void setQuestions(ArrayList<QuestionGroup.Question> questions) {
        Intrinsics.checkNotNullParameter(questions, "<set-?>");
        this.questions = questions;
    }

    /**
     * Builds an addStudentTaskShare call inside loadFromDb and returns the NetworkResource result.
     * The call takes the user id, which Integer.parseInt needs to be numeric. It also takes the
     * selected answer's student, task item and question ids, with taskId and papersId. With no
     * selected answer, AppConstants.Companion.empty() is returned instead.
     */
    public final LiveData<Resource<Object>> loadMarkResult() {
        return new NetworkResource<Object>() {
            @Override
            protected LiveData<ApiResponse<Object>> loadFromDb() {
                StudentAnswer it = MarkViewModel.this.getSelectedAnswer().getValue();
                return (LiveData)(it != null ? MarkViewModel.this.getApi().addStudentTaskShare(Integer.parseInt(PrefsHelper.getUserId()), it.getStu_Id(), taskId, papersId, it.getStudentQuestionsTasksId(), it.getQuestionId()) : AppConstants.Companion.empty());
            }
        }.getResult();
    }

    /**
     * Sends every answer that has its change flag set. Returns null after Logger.show when the
     * string built from those answers is empty. Otherwise returns the submission mapped to a
     * Resource holding 1 or 0.
     */
    public final LiveData<Resource<Integer>> submitMarks() {
        StringBuilder builder = new StringBuilder().append("答案总数据: ");
        List<StudentAnswer> answerList = this.answers;
        if (answerList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("answerData");
        }

        Logger.e(builder.append(answerList.size()).append(" 条").toString(), (String)null, 2, (Object)null);
        // Starts at 1 and drops to 0 at the first unmarked answer, whether or not that answer
        // changed. It is kept in allMarked.e so the mapper can read it.
        final s91 allMarked = new s91();
        allMarked.e = 1;
        // changed keeps the entities so their flags can be cleared after success; changedDto is
        // what gets serialized.
        final ArrayList<StudentAnswer> changed = new ArrayList<>();
        ArrayList<MyStudentAnswer> changedDto = new ArrayList<>();
        Iterable<StudentAnswer> source = this.answers;
        if (source == null) {
            Intrinsics.throwUninitializedPropertyAccessException("answerData");
        }

        for (StudentAnswer it : source) {
            if (it.getIsChange()) {
                changed.add(it);
                changedDto.add(this.toMyStudentAnswer(it));
            }

            if (allMarked.e == 1 && !it.getIsMarking()) {
                allMarked.e = 0;
            }
        }

        String answerListZip = new of0().r(changedDto);
        Intrinsics.checkNotNullExpressionValue(answerListZip, "answerListZip");
        if (answerListZip.length() == 0) {
            Logger.show("没有需要提交的数据");
            return null;
        }

        PapersRepository repo = this.repository;
        if (repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }

        // The fourth argument is 1 in mode 1 and 0 in any other mode.
        return Transformations.map(repo.submitAnswers(answerListZip, allMarked.e, this.groupId, this.mode == 1 ? 1 : 0, this.taskId), new o0() {
            @Override
            public Object a(Object value) {
                return this.a((Resource) value);
            }

            public final Resource<Integer> a(Resource<? extends Object> it) {
                Resource result;
                switch (it.getStatus()) {
                    case LOADING:
                        result = Resource.Companion.loading((Object)null);
                        break;
                    case SUCCESS:
                        // Flags are cleared only on success, so after an error the same answers
                        // are sent again by the next submit.
                        for (StudentAnswer answer : changed) {
                            answer.setIsChange(false);
                            MarkViewModel.this.getRepository().saveAnswer(answer);
                        }

                        result = Resource.Companion.success(Integer.valueOf(allMarked.e));
                        break;
                    case ERROR:
                        result = Resource.Companion.error(it.getMessage(), (Object)null);
                        break;
                    default:
                        throw new d51();
                }

                return result;
            }
        });
    }

    /**
     * Uses the same test that submitMarks uses to choose what it sends.
     */
    public final int getChangedCount() {
        Iterable<StudentAnswer> answerList = this.answers;
        if (answerList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("answerData");
        }

        int count = 0;
        for (StudentAnswer answer : answerList) {
            if (answer.getIsChange()) {
                ++count;
            }
        }

        return count;
    }

    /**
     * In mode 1, position indexes answers directly. Otherwise it indexes questions, and the answer
     * with that question's id is returned: the last one if several match, or null if none. An
     * out-of-range position throws in mode 1, and in other modes whenever answers is not empty.
     */
    public final StudentAnswer getAnswerAt(int position) {
        StudentAnswer result;
        if (this.mode == 1) {
            List<StudentAnswer> answerList = this.answers;
            if (answerList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("answerData");
            }

            result = answerList.get(position);
        } else {
            result = null;
            Iterable<StudentAnswer> answerList = this.answers;
            if (answerList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("answerData");
            }

            for (StudentAnswer it : answerList) {
                long questionId = it.getQuestionId();
                ArrayList<QuestionGroup.Question> questionList = this.questions;
                if (questionList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("questionData");
                }

                QuestionGroup.Question question = questionList.get(position);
                if (questionId == question.getID()) {
                    result = it;
                }
            }
        }

        return result;
    }

    /**
     * Throws through Intrinsics until setAnswers has been called.
     */
    public final List<StudentAnswer> getAnswers() {
        List<StudentAnswer> answerList = this.answers;
        if (answerList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("answerData");
        }

        return answerList;
    }

    public final TeacherApi getApi() {
        TeacherApi current = this.api;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }

        return current;
    }

    public final MutableLiveData<StudentAnswer> getSelectedAnswer() {
        return this.selectedAnswer;
    }

    public final MutableLiveData<QuestionGroup.Question> getSelectedQuestion() {
        return this.selectedQuestion;
    }

    public final MediatorLiveData<Status> getStatus() {
        return this.status;
    }

    public final double getFullScore() {
        return this.fullScore;
    }

    public final double getPassScore() {
        return this.passScore;
    }

    public final QuestionGroup.Question getCurrentQuestion() {
        return this.currentQuestion;
    }

    public final ArrayList<QuestionGroup.Question> getQuestions() {
        ArrayList<QuestionGroup.Question> questionList = this.questions;
        if (questionList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("questionData");
        }

        return questionList;
    }

    public final MutableLiveData<e51<Integer, Integer>> getMarkCounts() {
        return this.markCounts;
    }

    public final PapersRepository getRepository() {
        PapersRepository current = this.repository;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }

        return current;
    }

    /**
     * Loads at once through refresh, so repository must already be set. Mode 1 also needs a
     * non-null currentQuestion.
     */
    public final void setup(int mode, int papersId, int taskId, int groupId, QuestionGroup.Question currentQuestion) {
        this.mode = mode;
        this.papersId = papersId;
        this.taskId = taskId;
        this.groupId = groupId;
        this.currentQuestion = currentQuestion;
        this.refresh();
    }

    public final void refresh() {
        int currentMode = this.mode;
        if (currentMode == 1) {
            this.status.setValue(Status.LOADING);
            this.loadAnswers();
        } else if (currentMode == 2) {
            PapersRepository repo = this.repository;
            if (repo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("repository");
            }

            int papers = this.papersId;
            // Answers load only after the groups arrive, because selection and lookup in mode 2 go
            // through questions.
            final LiveData source = repo.loadQuestionGroups(papers, false);
            this.status.addSource(source, new Observer() {
                @Override
                public void onChanged(Object value) {
                    this.onChanged((Resource) value);
                }

                public final void onChanged(Resource<? extends List<QuestionGroup>> resource) {
                    MutableLiveData target;
                    switch (resource.getStatus()) {
                        case LOADING:
                            MarkViewModel.this.getStatus().setValue(Status.LOADING);
                            break;
                        case SUCCESS:
                            MarkViewModel.this.getStatus().removeSource(source);
                            final ArrayList<QuestionGroup.Question> list = new ArrayList<>();
                            Iterable<QuestionGroup> groups = resource.getData();
                            if (groups != null) {
                                // Questions are appended group by group, so positions run across
                                // groups: groups of 3 and 2 questions give positions 0 to 4.
                                for (QuestionGroup group : groups) {
                                    list.addAll(group.getQuetion());
                                }
                            }

                            MarkViewModel.this.setQuestions(list);

                            MarkViewModel.this.loadAnswers();
                            break;
                        case ERROR:
                            MarkViewModel.this.getStatus().removeSource(source);
                            target = MarkViewModel.this.getStatus();
                            target.setValue(Status.ERROR);
                            break;
                        default:
                            return;
                    }

                }
            });
        }

    }

    /**
     * Mode 1 keeps currentQuestion and indexes answers by position. Other modes index questions
     * and select the answer with the same question id, or null if there is none.
     */
    public final void selectQuestion(int position) {
        MutableLiveData target;
        if (this.mode == 1) {
            // Scores are updated before the values change, so observers see a fullScore and
            // passScore that match the selection.
            this.updateScores(this.currentQuestion);
            this.selectedQuestion.setValue(this.currentQuestion);
            target = this.selectedAnswer;
            List<StudentAnswer> answerList = this.answers;
            if (answerList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("answerData");
            }

            target.setValue(answerList.get(position));
        } else {
            ArrayList<QuestionGroup.Question> questionList = this.questions;
            if (questionList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionData");
            }

            this.updateScores(questionList.get(position));
            target = this.selectedQuestion;
            questionList = this.questions;
            if (questionList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("questionData");
            }

            target.setValue(questionList.get(position));
            StudentAnswer found = null;
            Iterable<StudentAnswer> answerList = this.answers;
            if (answerList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("answerData");
            }

            for (StudentAnswer it : answerList) {
                long questionId = it.getQuestionId();
                ArrayList<QuestionGroup.Question> allQuestions = this.questions;
                if (allQuestions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("questionData");
                }

                QuestionGroup.Question question = allQuestions.get(position);
                if (questionId == question.getID()) {
                    found = it;
                }
            }

            this.selectedAnswer.setValue(found);
        }

    }

    /**
     * Appends the selected question's id and papersId to a fixed base. With no selected question,
     * StringBuilder writes the id as the text null.
     */
    public final String buildQuestionUrl() {
        StringBuilder builder = new StringBuilder().append("http://content.example/home/question?id=");
        QuestionGroup.Question question = this.selectedQuestion.getValue();
        return builder.append(question != null ? Long.valueOf(question.getID()) : null).append("&PapersID=").append(this.papersId).toString();
    }

    /**
     * The LiveData holders start without values, and api and repository stay null until they are
     * assigned.
     */
    public MarkViewModel() {
        this.status = new MediatorLiveData<>();
        this.selectedAnswer = new MutableLiveData<>();
        this.selectedQuestion = new MutableLiveData<>();
        this.markCounts = new MutableLiveData<>();
    }
}
