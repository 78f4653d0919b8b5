/*
 * Holds a smaller set of PK fields than PkDetails; here id is Int and teacherId is a String.
 */
package com.welnetro.teacher.vo.entity

data class PkItem(
    val id: Int,
    val status: Int,
    val subjectTypeId: Int,
    val subjectTypeName: String,
    val teacherId: String,
    val teacherName: String,
    val title: String,
    val startDatetime: String,
    val sumCount: Int,
    val average: Double,
    val url: String
)
