/*
 * Pairs a fixed name with a selected flag that, unlike the name, can be changed after
 * construction.
 */
package com.welnetro.teacher.vo.entity

data class GrowthSelectInfo (
        val name: String,
        var selected: Boolean
)
