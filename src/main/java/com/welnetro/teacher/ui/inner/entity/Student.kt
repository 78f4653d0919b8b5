/*
 * Student record with a nullable IdSerial and a mutable isChecked flag that defaults to false and
 * takes part in equality.
 */
package com.welnetro.teacher.ui.inner.entity

data class Student(
        val IdSerial: String?,
        val LoginName: String,
        val Name: String,
        val StudentId: Int,
        var isChecked: Boolean = false
)
