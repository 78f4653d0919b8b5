/*
 * Holds one subject assignment for a teacher, giving the teacher, team, grade, subject type and
 * school each as an integer id plus a name; Gson maps every field from the capitalized JSON key in
 * its SerializedName annotation.
 */
package com.welnetro.teacher.vo.entity

import com.google.gson.annotations.SerializedName

data class SubjectsTeacher(
    @SerializedName("TeacherId")
    val teacherId: Int,
    @SerializedName("TeacherName")
    val teacherName: String,
    @SerializedName("TeamId")
    val teamId: Int,
    @SerializedName("TeamName")
    val teamName: String,
    @SerializedName("GradeId")
    val gradeId: Int,
    @SerializedName("GradeName")
    val gradeName: String,
    @SerializedName("SubjectTypeId")
    val subjectTypeId: Int,
    @SerializedName("SubjectTypeName")
    val subjectTypeName: String,
    @SerializedName("SchoolId")
    val schoolId: Int,
    @SerializedName("SchoolName")
    val schoolName: String
)
