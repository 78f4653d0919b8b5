/*
 * Carries a name, info text, a url and two Long version numbers.
 */
package com.welnetro.teacher.vo.entity

data class UpdateInfo(
        val name: String,
        val info: String,
        val url: String,
        val ver: Long,
        val minVer: Long)
