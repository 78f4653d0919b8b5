/*
 * Read-only record linking a team to a subject role and a management-rights flag.
 */
package com.welnetro.teacher.vo.entity

data class ClassRole(
    val TeamId: Int,            //班级id
    val TeamName: String,
    val SubjectTypeId: Int,     //科目id 0为班主任
    val SubjectTypeName: String,
    val isClass: Boolean        //是否有班级管理权
)
