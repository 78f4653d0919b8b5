/*
 * Holds one paper's grade, subject, type, counts, read status and availability window; most fields
 * are nullable.
 */
package com.welnetro.teacher.vo.entity

import com.google.gson.annotations.SerializedName as JsonName

data class Papers(
    @JsonName("PapersId") val id : Int,
    val SubjectTypeId : Int?,
    val GradeId : Int?,
    val GradeName : String?,
    val SubjectTypeName : String?,
    val PapersPushId : Int,
    val Totalcount : Int?,
    val SubCount : Int?,
    val ReadCount : Int?,
    val ExaminationPapersTypeId : Int?,
    val ExaminationPapersTypeName : String?,
    val PaperName : String?,
    val ReadStatus : Int?,
    val CanEndDateTime : String?,
    val CanStartDateTime : String?,
    val TeacherId : Int?

)
