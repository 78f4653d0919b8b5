/*
 * Gives each check category a fixed int code, 1 to 9 and 50 to 61, read with getType. Declaration
 * order is not code order; for example EYE is declared second but has code 7, so ordinal() cannot
 * stand in for the code.
 */
package com.welnetro.teacher.vo.entity;

public enum CType {
    MORNING_RUN(1),
    EYE(7),
    ELEVATOR(2),
    RAISE_FLAG(5),
    EXERCISE(3),
    DAY_READING(8),
    BOOK_BAR(6),
    CLEAN(4),
    LEARN_SELF(9),
    DY_MORNING_EXERCISE(50),//早操
    DY_EXERCISE(51),//课间操
    DY_EYE_EXERCISE(52),//眼保健操
    DY_DAY_READING(53),//早晚读
    DY_DAY_EAT(54),//早中晚餐
    DY_DAY_SONGS(55),//天天有歌声
    DY_FLUENT(56),//流畅表达
    DY_LEARN_SELF(57),//自习
    DY_BREAK_TIME(58),//课间休息
    DY_ELEVATOR(59),//电梯
    DY_CLEAN(60),//清洁卫生
    DY_CHECK_WORK(61);//考勤

    private final int type;

    private CType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
