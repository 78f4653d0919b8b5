package com.welnetro.teacher.vo.entity

/**
 * 模块:     PkReportInfo
 * 描述:     pk报告
 */
data class PkReportInfo(
    val xaxis:MutableList<String>,
    val yaxis:MutableList<Int>
)
