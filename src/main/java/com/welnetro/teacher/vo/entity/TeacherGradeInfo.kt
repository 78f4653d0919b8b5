/*
 * Holds a name and an integer id, with the name first in the constructor.
 */
package com.welnetro.teacher.vo.entity

data class TeacherGradeInfo(
    val name: String,
    val id: Int
)
