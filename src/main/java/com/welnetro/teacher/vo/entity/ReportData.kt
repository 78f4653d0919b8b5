/*
 * Holds one named series of float values with stack and type labels.
 */
package com.welnetro.teacher.vo.entity

data class ReportData(
    val data: List<Float>,
    val name: String,
    val stack: String,
    val type: String
)
