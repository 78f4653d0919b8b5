/*
 * Holds one paper's wrong-answer report: paper and team details, total and answer counts, and a
 * list of nested Question entries, each carrying its own Student list.
 */
package com.welnetro.teacher.vo.entity

data class WrongQuestion(
        val PapersId: Int,
        val PapersName: String,
        val SubjectTypeName: String,
        val SubjectTypeId: Int,
        val Fraction: Double,
        val TeamId: Int,
        val TeamName: String,
        val TotalCount: Int,
        val AnswerCount: Int,
        val RepotErrorAnswer: List<Question>) {
    /**
     * RightCount is the only var in either class, so it alone can change after construction.
     */
    data class Question(
            val GroupSort: Int,
            val Sort: Int,
            val QuestionId: Int,
            val QuestionTypeId: Int,
            var RightCount: Int,
            val ErrorStudntName: List<Student>
    )
}
