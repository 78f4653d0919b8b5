/*
 * Plain value object pairing a studentId string with a Name string.
 */
package com.welnetro.teacher.vo.entity

data class User(
        val studentId: String,
        val Name: String)
