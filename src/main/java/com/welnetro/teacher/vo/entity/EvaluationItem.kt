package com.welnetro.teacher.vo.entity

/**
 * Immutable record of one teacher's evaluation; equality compares all four fields.
 */
data class EvaluationItem(
        val teacherId: String,//	string	教师Id
        val teacherName: String,//	string	教师姓名
        val content: String,//	string	评价内容
        val sumEvaluation: Double//	double	配置评价汇总信息
)
