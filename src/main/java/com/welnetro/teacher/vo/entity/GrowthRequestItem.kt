package com.welnetro.teacher.vo.entity

/** One filled-in field of a growth record: the template item it answers (dictionaryId) and its value. */
data class GrowthRequestItem(
        var id: Int? = null,
        var dictionaryId: Int? = null,
        var name: String? = null,
        var value: String? = null
)
