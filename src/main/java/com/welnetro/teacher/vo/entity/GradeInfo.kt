/*
 * Grade read by Gson from the GradeName and GradeId keys, titled in spinners by its name.
 */
package com.welnetro.teacher.vo.entity

import com.google.gson.annotations.SerializedName as hg0

data class GradeInfo(
        @field:hg0("GradeName")
        val gradeName: String,
        @field:hg0("GradeId")
        val id: Int?
) : SpinnerEntity() {
    override fun getSpinnerTitle(): String = gradeName
}
