/*
 * Immutable pairing of a grade's integer id with its display name.
 */
package com.welnetro.teacher.vo.entity

data class Grade(
        val gradeId: Int,
        val gradeName: String
)
