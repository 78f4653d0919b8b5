/*
 * Pairs each category with a display label; the constants match CType's names and order, though no
 * code links the two enums. Some labels repeat, such as 课间操 for EXERCISE and DY_EXERCISE, so a
 * label does not identify a single constant.
 */
package com.welnetro.teacher.vo.entity;

public enum CYypeName {
    MORNING_RUN("晨跑"),//1
    EYE("眼保健操"), //7
    ELEVATOR("电梯"),//2
    RAISE_FLAG("升旗仪式"),//5
    EXERCISE("课间操"),//3
    DAY_READING("早晚读"),//8
    BOOK_BAR("图书吧"),//6
    CLEAN("清洁"),//4
    LEARN_SELF("自习情况"),//9
    DY_MORNING_EXERCISE("早操"),//50
    DY_EXERCISE("课间操"),//51
    DY_EYE_EXERCISE("眼保健操"),//52
    DY_DAY_READING("早晚读"),//53
    DY_DAY_EAT("早中晚餐"),//54
    DY_DAY_SONGS("天天有歌声"),//55
    DY_FLUENT("流畅表达"),//56
    DY_LEARN_SELF("自习"),//57
    DY_BREAK_TIME("课间休息"),//58
    DY_ELEVATOR("电梯秩序"),//59
    DY_CLEAN("清洁卫生"),//60
    DY_CHECK_WORK("考勤");//61

    private final String nameString;

    private CYypeName(String nameString) {
        this.nameString = nameString;
    }
    public final String getNameString() {
        return nameString;
    }

}
