package com.welnetro.teacher.vo.entity

/**
 * 模块:     PkTotal
 * 描述:     pk总结评价
 */
data class PkTotal(
    val imgList: MutableList<String>,
    val recordList: MutableList<String>,
    val editor: String
)
