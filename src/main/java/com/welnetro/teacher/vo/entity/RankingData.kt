/*
 * Holds one student's ranking entry: status, several sort positions, two fraction values, and
 * student, paper, subject and team identifiers and names, plus a warning flag.
 */
package com.welnetro.teacher.vo.entity

data class RankingData(
    val Id: Long,
    val StudentId: Long,
    val Status: Int,
    val FractionSort: Int,
    val Sort: Int,
    val SubmitSort: Int,
    val Fraction: Double,
    val PaperFraction: Double,
    val StudentName: String,
    val PapersId: Int,
    val SubjectTypeId: Int,
    val TeamId: Int,
    val TeamName: String,
    val SubjectTypeName: String,
    val PaperName: String,
    val PapersPushId: Int,
    val IsWarning: Boolean
)
