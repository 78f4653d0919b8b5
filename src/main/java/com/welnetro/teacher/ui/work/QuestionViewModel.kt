/*
 * Builds the list of question groups that still need manual marking. It chains two repository
 * loads through the single MediatorLiveData result: student answers (by size) first, then question
 * groups (by page), and merges them in buildGroups. Both repository and setPaging must be set
 * before loadGroups, since repository is lateinit and page and size stay 0 until setPaging is
 * called. getPapersTask goes straight to the repository and does not use result.
 */
package com.welnetro.teacher.ui.work

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.welnetro.teacher.vo.Resource
import com.welnetro.teacher.vo.Status
import com.welnetro.teacher.vo.entity.PapersTaskData
import com.welnetro.teacher.vo.entity.QuestionGroup
import com.welnetro.teacher.vo.entity.StudentAnswer
import unnamed.PapersRepository

class QuestionViewModel : ViewModel() {
    lateinit var repository: PapersRepository
    val result: MediatorLiveData<Resource<List<QuestionGroup>>> = MediatorLiveData()
    private var page: Int = 0
    private var size: Int = 0

    // Keeps only questions that are not auto-marked (autoReadOverType != 0); a question
    // stays unread while any matching student answer is not marked yet.
    private fun buildGroups(data: List<QuestionGroup>?, data1: List<StudentAnswer>?): ArrayList<QuestionGroup> {
        val groups: ArrayList<QuestionGroup> = ArrayList<QuestionGroup>()
        if (data != null) {
            for (group in data) {
                val desc = QuestionGroup(group.group, ArrayList())
                for (question in group.quetion) {
                    if (question.AutoReadOverType == null || question.AutoReadOverType != 0) {
                        // The question objects from the repository are changed in place. A
                        // question starts as read and becomes unread if any answer with its ID has
                        // IsMarking false. For example, two answers marked true and false give
                        // IsRead = false, and no matching answers leave it true.
                        question.IsRead = true
                        (desc.quetion as MutableList<QuestionGroup.Question>).add(question)
                        data1?.let {
                            for (answer in data1) {
                                if (answer.QuestionId == question.ID) {
                                    if (!answer.IsMarking) {
                                        question.IsRead = false
                                    }
                                }
                            }
                        }
                    }
                }
                // A group whose questions were all filtered out is left out of the result.
                if (desc.quetion.isNotEmpty()) {
                    groups.add(desc)
                }
            }
        }
        return groups
    }


    // Loads the student answers first, then the question groups, and merges both into the result.
    fun loadGroups(): LiveData<Resource<List<QuestionGroup>>> {
        val answer = repository.loadAnswers(size)
        result.addSource(answer) {
            when (it?.status) {
                Status.SUCCESS -> {
                    // Removing the answers source stops a later answers emission from starting a
                    // second question-group load.
                    result.removeSource(answer)
                    val questionGroup = repository.loadQuestionGroups(page)
                    result.addSource(questionGroup) { res ->
                        when (res?.status) {
                            Status.SUCCESS -> {
                                result.removeSource(questionGroup)
                                // it.data is the answers list captured from the outer SUCCESS
                                // branch.
                                val value = buildGroups(res.data, it.data)
                                result.value = Resource.success(value)
                            }
                            Status.ERROR -> result.value = Resource.error(res.message, null)
                            else -> {}
                        }
                    }
                }
                Status.ERROR -> result.value = Resource.error(it.message, null)
                // Only the answers stage reports LOADING. A loading status from the question-group
                // stage falls into the empty else branch.
                Status.LOADING -> result.value = Resource.loading(null)
                else -> {}
            }
        }
        return result
    }

    fun getPapersTask(taskId: Int, key: String?, pageNo: Int?, pageSize: Int?): LiveData<Resource<PapersTaskData>> {
        return repository.loadPapersTaskData(taskId, size, key, pageNo, pageSize)
    }

    fun setPaging(pageNo: Int, pageSize: Int) {
        page = pageNo
        size = pageSize
    }

}
