/*
 * Holds one class's duty-week comparison row. The constructor fixes the grade, class, patrol
 * entries, total and ranks. The mutable per-item scores, red-flag mark and totalDuty text start at
 * zero, false and empty, and are assigned later.
 */
package com.welnetro.teacher.vo.entity

/**
 * @Description Description 值周专用 班级对比信息
 */
data class DutyContrastInfo(
    val gradeId: Int,
    val gradeName: String,
    val classId: Int,
    val className: String,
    val infoList: List<PatrolInfo>,
    val total: Double,
    val gradeRank: Int,
    val schoolRank: Int
) {
    /**
     * These body properties are left out of the generated equals, hashCode, toString and copy. Two
     * rows with equal constructor values therefore compare equal whatever these hold.
     */
    var redFlag: Boolean = false             //是否为红旗班
    var fluent: Double = 0.0                 //流畅
    var morningExercise: Double = 0.0        //操
    var eat: Double = 0.0                    //吃
    var singing: Double = 0.0                //唱
    var checkWork: Double = 0.0              //落实
    var elevator: Double = 0.0               //电梯
    var eye: Double = 0.0                    //眼保健
    var morningRun: Double = 0.0             //晨跑
    var exercise: Double = 0.0               //跳绳
    var learnSelf: Double = 0.0              //自习
    var clean: Double = 0.0                  //卫生
    var dayReading: Double = 0.0             //每日诵读
    var bookBar: Double = 0.0                //好书吧
    var raiseFlag: Double = 0.0              //升降旗
    var breakTime: Double = 0.0              //大课间
    var totalDuty: String = ""
}
