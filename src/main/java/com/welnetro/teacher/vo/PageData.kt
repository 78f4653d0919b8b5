/*
 * Holds one page of a Gson-parsed paged result: its index, page size, total count and items.
 */
package com.welnetro.teacher.vo

import com.google.gson.annotations.SerializedName

data class PageData<out T>(@SerializedName("PageIndex") val pageIndex: Int,
                           @SerializedName(value = "PageSieze", alternate = arrayOf("PageSize")) val pageSize: Int,
                           @SerializedName(value = "DataCount", alternate = arrayOf("Total")) val dataCount: Int,
                           @SerializedName(value = "DataList", alternate = arrayOf("PaperList")) val dataList: List<T>)
