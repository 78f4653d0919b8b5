/*
 * Holds a class's name, id and type, plus a mutable checked flag defaulting to false.
 */
package com.welnetro.teacher.vo.entity

data class Class(val Name: String, val Id: Int, val Type: Int, var isChecked: Boolean = false)
