/*
 * Pairs a team name with a team id that may be null.
 */
package com.welnetro.teacher.vo.entity

data class PapersTeam(val TeamId: Int?, val Name: String)
