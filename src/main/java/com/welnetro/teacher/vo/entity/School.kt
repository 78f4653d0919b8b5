/*
 * Immutable value pairing a school's id and name with a default-school flag.
 */
package com.welnetro.teacher.vo.entity

data class School(
        val SchoolId: Int,
        val SchoolName: String,
        val IsDefault: Boolean
)
