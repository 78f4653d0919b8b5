package com.welnetro.teacher.vo.entity

/**
 * 评价组
 */
data class AssessConfigGroup(val groupName: String, var configInfoList: List<AssessConfigInfo>, var status: Int = 0)
