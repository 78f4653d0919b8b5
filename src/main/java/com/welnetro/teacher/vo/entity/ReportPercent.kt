/*
 * Groups a data count and team list with percent entries, each listing its students, URL and
 * count.
 */
package com.welnetro.teacher.vo.entity

data class ReportPercent(
    val DataCount: Int,
    val TeamList: List<PapersTeam>,
    val DataList: List<Percent>
) {
    data class Percent(
        val Url: String,
        val Percent: String,
        val Names: List<Student>,
        val Count: Int
    )
}
