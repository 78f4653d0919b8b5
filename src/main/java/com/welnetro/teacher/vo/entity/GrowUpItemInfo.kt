/*
 * Growth field with a mutable itemId and a nullable entered value; getItemType returns its type
 * field.
 */
package com.welnetro.teacher.vo.entity

import unnamed.gk

data class GrowUpItemInfo(
        val id: Int,
        var itemId: Int,
        val name: String,
        val sort: Int,
        val type: Int,//数据类型
        val attr: String,//值说明
        var value: String?//填写的值
) : gk {
    override fun getItemType() =
            type
}
