/*
 * Holds one paper record as read-only values, with most numeric IDs paired with a matching display
 * name.
 */
package com.welnetro.teacher.vo.entity

/**
 * As a data class, two instances are equal only when every field matches. Because all properties
 * are val, copy() is the way to get a changed record.
 */
data class PushPapers(
    val Id: Int,
    val Name: String,
    val GradeId: Int,
    val GradeName: String,
    val ExaminationPapersTypeId: Int,
    val ExaminationPapersTypeName: String,
    val SchoolTermTypeId: Int,
    val SchoolTermTypeName: String,
    val QuestionCountDescription: String,
    val TotalFraction: Double,
    val CreateDateTime: String,
    val SchoolId: Int,
    val SchoolName: String,
    val SubjectTypeId: Int,
    val KnowledgeTypeId: Int,
    val StartSectionId: Int,
    val EndSectionId: Int,
    val TeachingMaterialTypeId: Int,
    val TeachingMaterialTypeName: String,
    val PushCount: Int,
    val SourceType: Int,
    val Remark: String,
    val ModelType: Int,
    val SubjectTypeName: String,
    val QuestionCount: Int,
    val TeacherName: String,
    val TeacherId: Int,
    val index_name: String,
    val PublicForTeacherLevel: Int
)
