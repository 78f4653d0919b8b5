package com.welnetro.teacher.vo.entity

/**
 * Describes a named child item with an id, an order value, and maximum and minimum values.
 */
data class PkChildItemInfo(val name: String, val id: Int, val orderId: Int, val maxValue: Int, val minValue: Int)
