/*
 * Turns one week into a spinner entry whose title depends on id.
 */
package com.welnetro.teacher.vo.entity

data class WeekInfo(
        val week: Int,
        val id: Int
) : SpinnerEntity() {
    override fun getSpinnerTitle(): String {
        // An id of 0 means the whole term: id 0 gives 全学期, while id 3 with week 5 gives 第5周.
        return if (id == 0) {
            "全学期"
        } else {
            "第${week}周"
        }
    }
}
