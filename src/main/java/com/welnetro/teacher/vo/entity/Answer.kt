/*
 * Holds one answer text with its id and type id.
 */
package com.welnetro.teacher.vo.entity

data class Answer(val Answer : String, val Id : String, val TypeId : Long)
