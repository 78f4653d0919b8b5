package com.welnetro.teacher.vo.entity

/**
 * @Description Description 文档实体
 */
data class Document(val id: Double, val name: String, val url: String, val type: Int)
