/*
 * Immutable pair of a BatchId and a Name, both non-null and required.
 */
package com.welnetro.teacher.vo.entity

data class Batch(
        val BatchId: Int,
        val Name: String
)
