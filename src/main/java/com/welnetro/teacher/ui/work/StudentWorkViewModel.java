/*
 * Loads a homework task, then its question groups, then the student answers, in that fixed order,
 * and reports progress through one MediatorLiveData. Call setIds first, and assign repository,
 * before calling fetchTask. Each stage adds a repository LiveData as a source of resultLiveData.
 * On success a stage stores its data in a field and starts the next stage. A task or group list
 * that is already loaded is reused, but answers are requested on every run. The last stage emits
 * success carrying m51.a, and observers then read the stored data through the getters.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.Status;
import com.welnetro.teacher.vo.entity.PapersTask;
import com.welnetro.teacher.vo.entity.QuestionGroup;
import com.welnetro.teacher.vo.entity.StudentAnswer;

import java.util.List;

import unnamed.PapersRepository;
import unnamed.m51;

public final class StudentWorkViewModel extends ViewModel {

    /**
     * Every fetch stage dereferences this, so it must be assigned before fetchTask runs.
     */
    public PapersRepository repository;
    /**
     * A null value means the task is not loaded yet, and fetchTask then requests it.
     */
    private PapersTask task;
    private List<StudentAnswer> studentAnswers;
    /**
     * A null value means the groups are not loaded yet, and fetchGroups then requests them.
     */
    private List<QuestionGroup> questionGroups;
    /**
     * All three stages report here, so one observer sees the whole chain as a single result.
     */
    private final MediatorLiveData<Resource<m51>> resultLiveData = new MediatorLiveData<>();
    /**
     * These ids stay 0 until setIds is called.
     */
    private int paperId;
    private int classId;
    private int taskId;

    public final List<StudentAnswer> getAnswers() {
        return this.studentAnswers;
    }

    public final PapersTask getTask() {
        return this.task;
    }

    public final List<QuestionGroup> getGroups() {
        return this.questionGroups;
    }

    public final MediatorLiveData<Resource<m51>> getResultLiveData() {
        return this.resultLiveData;
    }

    public final void setIds(int paperId, int classId, int taskId) {
        this.paperId = paperId;
        this.taskId = taskId;
        this.classId = classId;
    }

    public final void fetchTask() {
        // Only a missing task is fetched. A task that is already loaded skips straight to the
        // groups.
        if (this.task == null) {
            this.resultLiveData
                    .addSource(repository.loadPapersTask(taskId, classId), resource -> {
                        Status status = resource != null ? resource.getStatus() : null;
                        if (status != null) {
                            switch (status) {
                                case LOADING:
                                    // The task stage is the only one that publishes loading. Later
                                    // stages ignore their own loading updates, so observers see
                                    // one loading state for the whole chain.
                                    this.getResultLiveData().setValue(Resource.Companion.loading(null));
                                    return;
                                case SUCCESS:
                                    // The task is stored before fetchGroups runs, so getTask is
                                    // already filled once the final success arrives.
                                    this.setTask((PapersTask) resource.getData());
                                    this.fetchGroups();
                                    return;
                            }
                        }
                        // This runs for ERROR, for any status the switch does not match, and for a
                        // null resource. In the null case the error message is null.
                        this.getResultLiveData()
                                .setValue(Resource.Companion.error(resource != null ? resource.getMessage() : null, null));
                    });
        } else {
            // Publishes loading even when the task is cached, so observers see the same start as a
            // fresh load.
            this.resultLiveData.setValue(Resource.Companion.loading(null));
            this.fetchGroups();
        }
    }

    private void fetchGroups() {
        // Groups already loaded are reused, and the chain moves on to the answers.
        if (this.questionGroups == null) {
            this.resultLiveData
                    .addSource(repository.loadQuestionGroups(paperId), resource -> {
                        Status status = resource != null ? resource.getStatus() : null;
                        if (status != null) {
                            switch (status) {
                                case LOADING:
                                    // Loading is ignored here because fetchTask has already
                                    // published it.
                                    return;
                                case SUCCESS:
                                    this.setGroups((List) resource.getData());
                                    this.fetchAnswers();
                                    return;
                            }
                        }
                        this.getResultLiveData()
                                .setValue(Resource.Companion.error(resource != null ? resource.getMessage() : null, null));
                    });
        } else {
            this.fetchAnswers();
        }
    }

    /**
     * Unlike the task and the groups, the answers are not checked against a cached value, so every
     * run of the chain calls loadAnswersCached.
     */
    private void fetchAnswers() {
            this.resultLiveData
                    .addSource(repository.loadAnswersCached(taskId), new Observer<Resource<? extends List<StudentAnswer>>>() {
                        @Override
                        public void onChanged(Resource<? extends List<StudentAnswer>> resource) {
                            Status status;
                            if (resource != null) {
                                status = resource.getStatus();
                            } else {
                                status = null;
                            }
                            if (status != null) {
                                switch (status) {
                                    case LOADING:
                                        return;
                                    case SUCCESS:
                                        setAnswers(resource.getData());
                                        // The success payload carries no data. The task, groups
                                        // and answers are read from the fields set by the three
                                        // stages.
                                        getResultLiveData().setValue(Resource.Companion.success(m51.a));
                                        return;
                                }
                            }
                            getResultLiveData().setValue(Resource.Companion.error(resource != null ? resource.getMessage() : null, null));
                        }
                    });
    }

    public final void setAnswers(List<StudentAnswer> answers) {
        this.studentAnswers = answers;
    }

    public final void setTask(PapersTask task) {
        this.task = task;
    }


    public final void setGroups(List<QuestionGroup> groups) {
        this.questionGroups = groups;
    }

}
