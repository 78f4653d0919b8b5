/*
 * Per-student record for a paper: ids, a status code, a Double score, the student name and start
 * and end times kept as strings.
 */
package com.welnetro.teacher.vo.entity

data class PushDetails(
    val Id: Int,
    val ExaminationPapersId: Int,
    val StudentId: Int,
    val Status: Int,
    val Fraction: Double,
    val StudentName: String,
    val StartTime: String,
    val EndTime: String,
    val TameName: String
)
