/*
 * Every property has a default; evlType, departName and selected can change after construction.
 */
package com.welnetro.teacher.vo.entity

data class AssessTeacherInfo(
        val Id: Int? = null,
        val Name: String? = null,
        var evlType: Int? = null,
        var departName: String? = null,
        var selected: Boolean = false
)
