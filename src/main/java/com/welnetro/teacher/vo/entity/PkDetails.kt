/*
 * Carries one PK record's fields as a single value, including the document and end-target lists,
 * sumCount and average; equality and copy cover every constructor property.
 */
package com.welnetro.teacher.vo.entity

/**
 * Both list properties are val references, but the ArrayList contents can still be changed in
 * place.
 */
data class PkDetails(
    val classTypeId: Double,
    val classTypeName: String,
    val createDatetime: String,
    val description: String,
    val documentList: ArrayList<Document>,
    val endDatetime: String,
    val endTarget: ArrayList<EndTarget>,
    val grade: Double,
    val id: Double,
    val startDatetime: String,
    val status: Int,
    val subjectTypeId: Int,
    val subjectTypeName: String,
    val teacherId: Double,
    val teacherName: String,
    val title: String,
    val updateTime: String,
    val sumCount: Int,
    val average: Double,
    val url: String
)
