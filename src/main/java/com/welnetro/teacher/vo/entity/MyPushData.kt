/*
 * Immutable record of one paper push: its start and end times as strings, target groups, and three
 * counts.
 */
package com.welnetro.teacher.vo.entity

data class MyPushData(

    val Id : Int,

    val ExaminationPapersId : Int,

    val Status : Int,

    val PaperName : String,

    val CanStartDateTime : String,

    val CanEndDateTime : String,

    val TeamAndGroups : String,

    val TaskCount : Int,

    val OverCount : Int,

    val SubCount : Int

)
