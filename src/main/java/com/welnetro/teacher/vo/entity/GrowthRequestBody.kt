package com.welnetro.teacher.vo.entity

/**
 * A growth record as the growth service sends it (Growth/Details) and takes it back as JSON
 * (Growth/SaveEdit): id is null for a new record, status null until it is reviewed (1 under
 * review, 2 approved), attachment the image URLs joined by "|".
 */
data class GrowthRequestBody(
        var id: Int? = null,
        var name: String? = null,
        var personId: String? = null,
        var growthClassifyParentName: String? = null,
        var growthClassifyName: String? = null,
        var growthClassifyId: Int = 0,
        var type: Int = 0,
        var getDatetime: String? = null,
        var title: String? = null,
        var scopeType: String? = null,
        var levelType: String? = null,
        var growthDetailList: List<GrowthRequestItem> = arrayListOf(),
        var attachment: String = "",
        var status: Int? = null
)
