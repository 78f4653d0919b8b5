package com.welnetro.teacher.vo.entity

/**
 * Pairs a perspective name with its list of average entries.
 */
data class AverageGroupInfo(val perspectiveName: String, val averageInfoList: List<AverageInfo>)
