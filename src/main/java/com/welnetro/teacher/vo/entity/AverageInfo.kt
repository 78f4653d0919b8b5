/*
 * Holds an avgValue with item and perspective names and ids, plus child entries.
 */
package com.welnetro.teacher.vo.entity

import java.util.ArrayList

/**
 * The val items list is still a mutable ArrayList.
 */
data class AverageInfo(
        val itemName: String,
        val itemId: Int,
        val avgValue: Double,
        val perspectiveName: String,
        val perspectiveId: Int,
        val items: ArrayList<ChildAverageInfo>
)
