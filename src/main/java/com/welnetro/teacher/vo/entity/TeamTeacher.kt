/*
 * Holds one team record that Gson fills from JSON, each SerializedName key mapping a capitalized
 * JSON field onto a Kotlin property, with integer ids alongside their names.
 */
package com.welnetro.teacher.vo.entity

import com.google.gson.annotations.SerializedName

data class TeamTeacher(
        @SerializedName("TeamId")
        val teamId: Int,
        @SerializedName("TeamName")
        val teamName: String,
        @SerializedName("GradeId")
        val gradeId: Int,
        @SerializedName("GradeName")
        val gradeName: String,
        @SerializedName("SchoolId")
        val status: Int,
        @SerializedName("SchoolName")
        val schoolName: String,
        @SerializedName("Type")
        val type:Int)
