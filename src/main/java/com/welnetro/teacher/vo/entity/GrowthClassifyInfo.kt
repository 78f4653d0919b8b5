/*
 * Growth category holding an id and a name, which becomes its spinner title.
 */
package com.welnetro.teacher.vo.entity

data class GrowthClassifyInfo(
        val id: Int,
        val name: String
) : SpinnerEntity() {
    override fun getSpinnerTitle(): String = name
}
