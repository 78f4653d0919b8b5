/*
 * Bundles a period's start content and documents, its end content and numeric target, and its
 * evaluation logs; every property is read-only.
 */
package com.welnetro.teacher.vo.entity

data class KxklPack (
        val periodId: Int,
        val teacherId: String,
        val startContent: String,
        val startDocument: List<Attachment>,
        val endContent: String,
        val endTarget: Double,
        val evaluationLogs: List<PkItemInfo>
)
