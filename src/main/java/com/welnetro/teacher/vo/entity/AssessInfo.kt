/*
 * Holds one record of ids, names, text fields, year, term and a Double fraction as immutable,
 * non-null properties, so every value must be supplied when it is built.
 */
package com.welnetro.teacher.vo.entity

/**
 * Equality, hashCode and copy cover all eighteen constructor properties.
 */
data class AssessInfo(
        val id: Int,
        val serial: String,
        val createDatetime: String,
        val updateTime: String,
        val status: Int,
        val type: Int,
        val teacherId: Int,
        val evlTeacherId: Int,
        val evlDepartmentType: Int,
        val description: String,
        val attachments: String,
        val year: Int,
        val term: Int,
        val Photo: String,
        val teacherName: String,
        val evlTeacherName: String,
        val fraction: Double,
        val typeName: String
)
