/*
 * Holds one student's record for a pushed papers task, with score, status, times and optional team
 * and sort fields.
 */
package com.welnetro.teacher.vo.entity

/**
 * Properties use PascalCase names, so a reflective JSON mapper binds keys of the same name without
 * annotations; TeamId, TeamName, FractionSort and SubmitSort may be null.
 */
data class PapersTask(
    val StudentId: Int,
    val TeamId: Int?,
    val TeamName: String?,
    val ReadOverTeacherId: Int,
    val ExaminationPapersPushId: Int,
    val TaskId: Int,
    val StudnetName: String,
    val Status: Int,
    val Fraction: Double,
    val EndTime: String,
    val StartTime: String,
    val GradeName: String,
    val FractionSort: Int?,
    val SubmitSort: Int?
)
