/*
 * Holds one configuration entry: an integer id, a name and a string value.
 */
package com.welnetro.teacher.vo.entity

data class SystemConfigInfo(
    val id: Int,
    val name: String,
    val value: String
)
