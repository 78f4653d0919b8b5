/*
 * Wraps one AssessRequest under the teacherEvaluate field.
 */
package com.welnetro.teacher.vo.entity

data class AssessDetailInfo(val teacherEvaluate: AssessRequest)
