/*
 * Gson reads a school-teacher link from PascalCase JSON keys into camelCase properties: the ids,
 * the teacher name, a default-school flag and integer status and type codes.
 */
package com.welnetro.teacher.vo.entity

import com.google.gson.annotations.SerializedName

data class SchoolTeacher(
        @SerializedName("SchoolId")
        val schoolId: Int,
        @SerializedName("TeacherId")
        val teacherId: Int,
        @SerializedName("TeacherName")
        val teacherName: String,
        @SerializedName("IsDefaultSchool")
        val isDefaultSchool: Boolean,
        @SerializedName("Status")
        val status: Int,
        @SerializedName("Type")
        val type: Int
)
