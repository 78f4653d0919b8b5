/*
 * Holds one growth record as immutable values: ids, timestamps kept as strings, text, and its
 * classification and parent, each by id and name.
 */
package com.welnetro.teacher.vo.entity

/**
 * Every property has a default, so GrowthInfo() builds a blank record; only status defaults to 1.
 */
data class GrowthInfo (
        val id: Int = 0,
        val serial: String = "",
        val createDatetime: String = "",
        val updateTime: String = "",
        val status: Int = 1,
        val type: Int = 0,
        val whoType: Int = 0,
        val personId: Int = 0,
        val getDatetime: String = "",
        val name: String = "",
        val title: String = "",
        val attachment: String = "",
        val scopeType: String = "",
        val levelType: String = "",
        val description: String = "",
        val schoolId: Int =0,
        val growthClassifyId: Int =0,
        val growthClassifyName: String ="",
        val growthClassifyParentId: Int =0,
        val growthClassifyParentName: String =""
)
