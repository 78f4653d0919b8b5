/*
 * Wraps a list of DepartInfo entries in one object.
 */
package com.welnetro.teacher.vo.entity

data class AssessDepartInfo(val departmentList: List<DepartInfo>)
