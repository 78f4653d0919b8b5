/*
 * Pairs one perspectiveName with the PkMultiContent list stored in averageInfoList.
 */
package com.welnetro.teacher.vo.entity

data class PkItemDetailsInfo(
    val perspectiveName: String,
    val averageInfoList: List<PkMultiContent>
)
