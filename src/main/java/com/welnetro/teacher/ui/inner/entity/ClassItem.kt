/*
 * Plain value holder pairing numeric ids with names for a grade, school and team, plus an integer
 * Type.
 */
package com.welnetro.teacher.ui.inner.entity

data class ClassItem(
        val GradeId: Int,
        val GradeName: String,
        val SchoolId: Int,
        val SchoolName: String,
        val TeamId: Int,
        val TeamName: String,
        val Type: Int
)
