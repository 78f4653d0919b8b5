/*
 * Describes one assessment standard with its rule and sort order, plus value and remark filled in
 * after construction.
 */
package com.welnetro.teacher.vo.entity

/**
 * 评价标准
 */
data class AssessConfigInfo(var id: Int? = null,
                            val evlTypeName: String,
                            val name: String,
                            val description: String,
                            val rule: String,
                            val sort: Int,
                            var teacherEvaluateStandardId: Int? = null,
                            val attr: String) {

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore value and remark.
     */
    var value: String = ""
    var remark: String = ""

}
