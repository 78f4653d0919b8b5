/*
 * Gson fills the id and name from the JSON keys "id" and "name", and spinners show the name.
 */
package com.welnetro.teacher.vo.entity

import com.google.gson.annotations.SerializedName

data class SchoolInfo(
        @SerializedName("id")
        val schoolId: Int,
        @SerializedName("name")
        val schoolName: String
) : SpinnerEntity() {
    override fun getSpinnerTitle() = schoolName
}
