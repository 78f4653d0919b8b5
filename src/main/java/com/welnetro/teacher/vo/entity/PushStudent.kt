/*
 * Student record in which only isChecked is mutable; it starts false and counts toward equality.
 */
package com.welnetro.teacher.vo.entity

data class PushStudent(
    val Id: Int,
    val StudentId: Int,
    val Name: String,
    val GroupId: Int,
    val TeamId: Int,
    var isChecked: Boolean = false,
)
