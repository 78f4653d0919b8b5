/*
 * Groups legend names, x-axis labels and ReportData values in one value.
 */
package com.welnetro.teacher.vo.entity

data class DutyReportInfo(
        val legendName: List<String>,
        val xAxis: List<String>,
        val yAxis: List<ReportData>
)
