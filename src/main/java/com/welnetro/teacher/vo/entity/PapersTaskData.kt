/*
 * Wraps one page of papers task records with paging counts and the team list, binding JSON keys
 * through Gson's SerializedName, imported as hg0.
 */
package com.welnetro.teacher.vo.entity

import com.google.gson.annotations.SerializedName as hg0

/**
 * pageSize binds to the key spelled exactly PageSieze, because the annotation string, not the
 * property name, decides the mapping.
 */
data class PapersTaskData(
    @hg0("PageIndex")
    val pageIndex: Int,
    @hg0("PageSieze")
    val pageSize: Int,
    @hg0("DataCount")
    val dataCount: Int,
    @hg0("DataList")
    val dataList: List<PapersTask>,
    @hg0("TeamList")
    val teamList: List<PapersTeam>
)
