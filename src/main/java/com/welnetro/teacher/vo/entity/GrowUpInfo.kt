/*
 * Named section of growth items that share one display type.
 */
package com.welnetro.teacher.vo.entity

data class GrowUpInfo(
        val type: Int,//数据展示类型
        val typeName: String,
        val detailList: List<GrowUpItemInfo>
)
