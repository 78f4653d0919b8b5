/*
 * Describes one stored file: name, extension, size, status, type, URL and creation time.
 */
package com.welnetro.teacher.vo.entity

data class FileItem(
        val CreateDateTime: String,
        val ExtensionName: String,
        val Id: Int,
        val Name: String,
        val Size: Int,
        val Status: Int,
        val Type: Int,
        val Url: String
)
