/*
 * Loads everything a task detail screen needs as a chain of steps: first the papers task, then the
 * paper's question groups, then the task's student answers. Each step starts only after the
 * previous one succeeds, or at once if its data is already held. All steps report into the single
 * resultData stream, which turns to success only when the answers arrive and turns to error as
 * soon as any step fails. The repository field and setIds must be set before loadPapersTask is
 * called.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.vo.entity.PapersTask;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.StudentAnswer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PapersRepository;
import kotlin.Unit;

public final class ReadDetailViewModel extends ViewModel {

   private PapersTask papersTask;
   private List<QuestionGroup> questionGroups;
   private List<StudentAnswer> studentAnswers;
   private int paperId;
   private int taskId;
   private int classId;
   /**
    * Carries status only, with no payload; observers read the loaded task, groups and answers
    * through the getters once it reports success.
    */
   private final MediatorLiveData<Resource<Unit>> resultData = new MediatorLiveData();
   /**
    * Kept so the next answers request can detach this one first; without that, two answer sources
    * could both write resultData.
    */
   private LiveData<?> answersSource;
   public PapersRepository repository;

   public final PapersTask getPapersTask() {
      return this.papersTask;
   }

   public final void setPapersTask(PapersTask papersTask) {
      this.papersTask = papersTask;
   }

   public final List<QuestionGroup> getQuestionGroups() {
      return this.questionGroups;
   }

   public final void setQuestionGroups(List<QuestionGroup> questionGroups) {
      this.questionGroups = questionGroups;
   }

   public final List<StudentAnswer> getStudentAnswers() {
      return this.studentAnswers;
   }

   public final void setStudentAnswers(List<StudentAnswer> studentAnswers) {
      this.studentAnswers = studentAnswers;
   }

   public final MediatorLiveData<Resource<Unit>> getResultData() {
      return this.resultData;
   }

   /**
    * The parameter order (paperId, classId, taskId) differs from the field order, so callers must
    * pass the class id second.
    */
   public final void setIds(int paperId, int classId, int taskId) {
      this.paperId = paperId;
      this.taskId = taskId;
      this.classId = classId;
   }

   /**
    * Entry point of the chain; it can be called again, and cached task and groups then skip
    * straight to a fresh answers request.
    */
   public final void loadPapersTask() {
      if(this.papersTask == null) {
         MediatorLiveData<Resource<Unit>> result = this.resultData;
         PapersRepository repo = this.repository;
         if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
         }

         // Sources for the task and question groups are never removed. Every later emission from the repository
         // re-runs its branch and, on success, restarts the following steps.
         result.addSource(repo.loadPapersTask(this.taskId, this.classId), (Observer)(new Observer<Resource<PapersTask>>() {
            @Override
            public void onChanged(Resource<PapersTask> task) {
               MediatorLiveData<Resource<Unit>> target;
               Status status = null;
               if(task != null) {
                  status = task.getStatus();
               }

               Resource value;
               if(status != null) {
                  switch(status) {
                  case LOADING:
                     target = ReadDetailViewModel.this.getResultData();
                     value = Resource.Companion.loading(null);
                     break;
                  case SUCCESS:
                     // Storing the task before moving on makes a later call to loadPapersTask take
                     // the cached branch.
                     ReadDetailViewModel.this.setPapersTask(task.getData());
                     ReadDetailViewModel.this.loadQuestionGroups();
                     return;
                  default:
                     target = ReadDetailViewModel.this.getResultData();
                     // The status is known to be non-null here, so the message comes from the
                     // repository's failed resource.
                     value = Resource.Companion.error(task != null?task.getMessage():null, null);
                     break;
                  }
               } else {
                  // A null resource or null status is reported as an error with a null message.
                  target = ReadDetailViewModel.this.getResultData();
                  value = Resource.Companion.error(task != null?task.getMessage():null, null);
               }

               target.setValue(value);
            }
         }));
      } else {
         // No repository source reports loading on this path, so loading is set directly before
         // the chain resumes.
         this.resultData.setValue(Resource.Companion.loading(null));
         this.loadQuestionGroups();
      }

   }

   private final void loadQuestionGroups() {
      if(this.questionGroups == null) {
         MediatorLiveData<Resource<Unit>> result = this.resultData;
         PapersRepository repo = this.repository;
         if(repo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
         }

         result.addSource(repo.loadQuestionGroups(this.paperId), (Observer)(new Observer<Resource<? extends List<QuestionGroup>>>() {
            @Override
            public void onChanged(Resource<? extends List<QuestionGroup>> question) {
               Status status = question != null?question.getStatus():null;
               if(status != null) {
                  switch(status) {
                  // Loading from the groups request is ignored; resultData keeps the loading value
                  // set by the task step.
                  case LOADING:
                     return;
                  case SUCCESS:
                     ReadDetailViewModel.this.setQuestionGroups(question.getData());
                     ReadDetailViewModel.this.loadStudentAnswers();
                     return;
                  default:
                     break;
                  }
               }

               // Reached both for an error status and for a null resource or status.
               ReadDetailViewModel.this.getResultData().setValue(Resource.Companion.error(question != null?question.getMessage():null, null));
            }
         }));
      } else {
         this.loadStudentAnswers();
      }

   }

   private final void loadStudentAnswers() {
      MediatorLiveData<Resource<Unit>> result = this.resultData;
      PapersRepository repo = this.repository;
      if(repo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("repository");
      }

      // A repeat call replaces the earlier answers source rather than adding a second one.
      if(this.answersSource != null) {
         result.removeSource(this.answersSource);
      }

      this.answersSource = repo.loadAnswers(this.taskId);
      result.addSource(this.answersSource, (Observer)(new Observer<Resource<? extends List<StudentAnswer>>>() {
         @Override
         public void onChanged(Resource<? extends List<StudentAnswer>> answers) {
            MediatorLiveData<Resource<Unit>> target;
            Resource value;
            Status status = answers != null?answers.getStatus():null;
            if(status != null) {
               switch(status) {
               case LOADING:
                  return;
               case SUCCESS:
                  ReadDetailViewModel.this.setStudentAnswers(answers.getData());
                  target = ReadDetailViewModel.this.getResultData();
                  // This is the only place the chain reports success, once task, groups and
                  // answers are all held.
                  value = Resource.Companion.success(Unit.INSTANCE);
                  break;
               default:
                  target = ReadDetailViewModel.this.getResultData();
                  value = Resource.Companion.error(answers != null?answers.getMessage():null, null);
                  break;
               }
            } else {
               target = ReadDetailViewModel.this.getResultData();
               value = Resource.Companion.error(answers != null?answers.getMessage():null, null);
            }

            target.setValue(value);
         }
      }));
   }

}
