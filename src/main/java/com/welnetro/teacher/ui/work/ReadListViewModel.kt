package com.welnetro.teacher.ui.work

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.welnetro.teacher.vo.Resource
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.PapersTaskData
import com.welnetro.teacher.vo.entity.QuestionGroup
import com.welnetro.teacher.vo.entity.StudentAnswer
import javax.inject.Inject
import unnamed.PapersRepository

class ReadListViewModel : ViewModel() {
    @Inject
    lateinit var repository: PapersRepository

    val groupsLiveData = MediatorLiveData<Resource<List<QuestionGroup>>>()


    private var taskId = 0

    private var paperId = 0

    /**
     * Uses the paperId stored by setTaskIds; before that call it is 0.
     */
    fun loadTaskData(courseId: Int, name: String, pageNo: Int?, pageSize: Int?): LiveData<Resource<PapersTaskData>> {
        return repository.loadPapersTaskData(courseId, paperId, name, pageNo, pageSize)
    }

    /**
     * Must run before loadGroups or loadTaskData, since both ids start at 0.
     */
    fun setTaskIds(taskId: Int, paperId: Int) {
        this.taskId = taskId
        this.paperId = paperId
    }

    /**
     * Loads student answers by taskId, then question groups by paperId, and emits built groups
     * only when both succeed. An error from either step emits an error with no data. Loading is
     * forwarded only from the first step.
     */
    fun loadGroups(): LiveData<Resource<List<QuestionGroup>>> {
        val studentLiveData = repository.loadAnswers(taskId)
        groupsLiveData.addSource(studentLiveData) { studentResource ->
            when (studentResource?.status) {
                Status.SUCCESS -> {
                    // Dropped before the second load starts so a later answer emission cannot
                    // start another group load.
                    groupsLiveData.removeSource(studentLiveData)

                    val answerData = repository.loadQuestionGroups(paperId)

                    groupsLiveData.addSource(answerData) {
                        when (it?.status) {
                            Status.SUCCESS -> {
                                groupsLiveData.removeSource(answerData)

                                val answers = studentResource.data

                                groupsLiveData.value = Resource.success(buildReadGroups(it.data, answers))

                            }
                            Status.ERROR -> {
                                groupsLiveData.value = Resource.error(it.message, null)
                            }
                            else -> {}
                        }
                    }
                }
                Status.ERROR -> {
                    groupsLiveData.value = Resource.error(studentResource.message, null)
                }
                Status.LOADING -> {
                    groupsLiveData.value = Resource.loading(null)
                }
                else -> {}
            }
        }
        return groupsLiveData
    }

    /**
     * Skips questions whose autoReadOverType is 0 and drops groups left empty. A question stays
     * read unless some answer with its ID has isMarking false. Null answers leave every kept
     * question read. isRead is set on the passed question objects.
     */
    private fun buildReadGroups(questionGroups: List<QuestionGroup>?, studentAnswers: List<StudentAnswer>?): ArrayList<QuestionGroup> {
        val qes = ArrayList<QuestionGroup>()
        questionGroups?.forEach {
            val group = QuestionGroup(it.group, ArrayList())

            for (question in it.quetion) {

                // 自动阅卷类型为 0 的题不显示
                if (question.AutoReadOverType == 0) {
                    continue
                }

                question.IsRead = true

                (group.quetion as MutableList<QuestionGroup.Question>).add(question)

                // 如果某一题有学生答案尚未阅卷，则标记为未阅
                studentAnswers?.forEach { an ->

                    if (an.QuestionId == question.ID) {

                        if (!an.IsMarking) {
                            question.IsRead = false
                        }

                    }
                }
            }

            if (group.quetion.isNotEmpty()) {
                qes.add(group)
            }
        }
        return qes
    }


}
