package com.welnetro.teacher.vo.entity

/**
 * Wraps NoticeInfo entries with a total that nothing here ties to dataList.size.
 */
data class NoticeRespInfo(
    val total : Int,
    val dataList : List<NoticeInfo>
)
