/*
 * Immutable pair of a url and an Int type, both required.
 */
package com.welnetro.teacher.vo.entity

data class AttachInfo(
        val url: String,
        val type: Int
)
