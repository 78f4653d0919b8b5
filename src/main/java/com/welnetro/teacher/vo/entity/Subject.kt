/*
 * Holds a subject's id and name, with a priority that defaults to 0.
 */
package com.welnetro.teacher.vo.entity

data class Subject(
    val priority: Int = 0,
    val id: Int,
    val name: String
)
