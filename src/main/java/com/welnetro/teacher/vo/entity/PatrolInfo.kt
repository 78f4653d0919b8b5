package com.welnetro.teacher.vo.entity

/**
 * Holds an evaluation score with the id and name of a patrol type.
 */
data class PatrolInfo(val evaluate: Double, val patrolTypeId: Int, val patrolTypeName: String)
