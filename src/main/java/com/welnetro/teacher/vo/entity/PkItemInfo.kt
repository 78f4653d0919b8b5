package com.welnetro.teacher.vo.entity

/**
 * 模块:     PkItemInfo
 * 描述:     pk属性项
 */
data class PkItemInfo(
    val evaluationCriteriaPerspectiveId:Int,
    val perspectiveName:String,
    val perspectiveOrderId:Int,
    val criteriaProjectId:Int,
    val criteriaStandardId:Int,
    val items:ArrayList<PkChildItemInfo>,
    val maxValue:Int,
    val minValue:Int,
    var userValue:Int=0
 )
