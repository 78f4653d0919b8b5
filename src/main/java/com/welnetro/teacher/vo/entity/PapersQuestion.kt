/*
 * Pairs an integer id with an ordered list of QuestionGroup entries.
 */
package com.welnetro.teacher.vo.entity

data class PapersQuestion(val id: Int, val question: List<QuestionGroup>)
