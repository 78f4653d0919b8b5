/*
 * Holds an upload reply: error id, message, success flag and string data.
 */
package com.welnetro.teacher.vo.entity

data class UploadPic(
        val errorId: Int,
        val message: String,
        val isSuccess: Boolean,
        val data:String)
