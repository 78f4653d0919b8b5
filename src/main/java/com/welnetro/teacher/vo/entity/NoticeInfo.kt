/*
 * Immutable notice holding an integer id, a title and content text.
 */
package com.welnetro.teacher.vo.entity

data class NoticeInfo (
    val id : Int,
    val title : String,
    val content : String
)
