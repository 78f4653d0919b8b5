/*
 * Pairs a type id with a mutable selection flag that starts out unselected.
 */
package com.welnetro.teacher.vo.entity

data class CheckType(val typeId: Int, var selected: Boolean = false)
