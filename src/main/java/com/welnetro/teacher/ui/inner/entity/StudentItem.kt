/*
 * Holds a StudentList together with a separate Count value, both stored as given.
 */
package com.welnetro.teacher.ui.inner.entity

data class StudentItem(
        val Count: Int,
        val StudentList: List<Student>
)
