/*
 * Holds one class's id, name and evaluate score alongside its grade.
 */
package com.welnetro.teacher.vo.entity

data class FlagInfo(
        val classId: Long,
        val className: String,
        val evaluate: Double,
        val gradeId: Long,
        val gradeName: String
)
