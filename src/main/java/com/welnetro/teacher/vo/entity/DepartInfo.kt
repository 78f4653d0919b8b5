package com.welnetro.teacher.vo.entity

/**
 * @Description Description 部门信息
 */
data class DepartInfo(
    val evlType: Int, //0部门/1分工
    val DepartmentName: String,
    val DepartmentId: Int,
    val SchoolId: Int,
    val SchoolName: String,
    val TeacherList: List<AssessTeacherInfo>
)
