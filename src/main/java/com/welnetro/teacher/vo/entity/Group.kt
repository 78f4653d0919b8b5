/*
 * Team group with a mutable isChecked flag that defaults to false.
 */
package com.welnetro.teacher.vo.entity

data class Group(val GroupId: Int, val TeamId: Int, val Name: String, var isChecked: Boolean = false)
