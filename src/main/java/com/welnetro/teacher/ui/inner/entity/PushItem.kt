/*
 * Holds a numeric ID with a Name; data class equality compares both.
 */
package com.welnetro.teacher.ui.inner.entity

data class PushItem(
        val ID: Int,
        val Name: String
)
