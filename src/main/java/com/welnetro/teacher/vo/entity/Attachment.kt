/*
 * Holds type and url; name defaults to empty when omitted.
 */
package com.welnetro.teacher.vo.entity

data class Attachment(
        val type: Int,
        val url: String,
        val name: String = ""
)
