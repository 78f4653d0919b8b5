/*
 * Pairs a week plan ID and flag count with its FlagInfo list.
 */
package com.welnetro.teacher.vo.entity

data class FlagData(
        var topCount: Int, // 插小旗标数
        var weekId: Int, // 周计划ID
        var flagEntityList: List<FlagInfo>
)
