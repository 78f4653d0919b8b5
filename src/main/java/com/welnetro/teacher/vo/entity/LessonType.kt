/*
 * Couples a display name with an integer value and a changeable selected flag that starts false;
 * its spinner title is the display name.
 */
package com.welnetro.teacher.vo.entity

data class LessonType(
        val displayName: String,
        val value: Int,
        var selected: Boolean = false
): SpinnerEntity() {
    override fun getSpinnerTitle(): String = displayName
}
