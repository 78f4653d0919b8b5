package com.welnetro.teacher.vo.entity

/**
 * StudentQuestionsTasksId	明细ID
QuestionId	题目ID
Fraction	得分
IsMarking	是否阅卷
Comment	输入评语
QuestionAnswerTypeId	评语ID
Serial	批量保存标识
WarningType	预警类型
 */
data class MyStudentAnswer(

    val StudentQuestionsTasksId : Long,

    val QuestionId : Long,

    val Fraction : Double?,

    val IsMarking : Boolean,

    val Comment : String?,

    val QuestionAnswerTypeId : String?,

    val Serial : String?,

    val WarningType : Int?,

    val IsTrue : Int

)
