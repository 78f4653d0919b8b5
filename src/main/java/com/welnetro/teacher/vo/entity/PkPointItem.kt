package com.welnetro.teacher.vo.entity

/**
 * 模块:     PkPointItem
 * 描述:     绩效指标数
 */
data class PkPointItem(
    val criteriaProjectId: Int,
    val criteriaStandardId: Int,
    val evaluationCriteriaPerspectiveId: Int,
    val id: Int,
    val maxVaule: Int,
    val minValue: Int,
    val name: String,
    val perspectiveName: String
)
