/*
 * Pairs an Int value with text, which serves as the spinner title.
 */
package com.welnetro.teacher.vo.entity

data class AssessYearInfo(
        val value: Int,
        val text: String
) : SpinnerEntity() {
    /**
     * Only text is shown; value stays available to callers.
     */
    override fun getSpinnerTitle(): String {
        return text
    }
}
