package com.welnetro.teacher.vo.entity

/**
 * @Description Description 入学测试年级范围
 */
data class ChildAverageInfo(
    val name: String,
    val orderId: Int,
    val id: Int,
    val maxVaule: Int,
    val minValue: Int
)
