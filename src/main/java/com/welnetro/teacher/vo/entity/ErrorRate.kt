/*
 * Mutable error-rate summary for one test; defaults give zero counts, no class ID and an empty
 * question list.
 */
package com.welnetro.teacher.vo.entity

data class ErrorRate(
        var PapersId: Int = 0, // TestId
        var TotalCount: Int = 0, //学生总人数
        var AnswerCount: Int = 0, //已提交学生人数
        var TeamId: Int? = null,  //班级ID
        var TeamName: String = "所有班级", //班级名称
        var Show: Boolean = false,
        val ErrorAnswer: ArrayList<WrongQuestion.Question> = arrayListOf()
)
