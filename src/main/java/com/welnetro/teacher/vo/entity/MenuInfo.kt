/*
 * Describes one menu entry by its id, its title and an integer icon id.
 */
package com.welnetro.teacher.vo.entity

data class MenuInfo(val id: Int, val title: String, val iconId: Int)
