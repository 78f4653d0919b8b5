/*
 * Maps each Status ordinal to a switch case number. SUCCESS gets case 1, and every other entry
 * stays 0.
 */
package com.welnetro.teacher.ui.grow;

import com.welnetro.teacher.vo.Status;

public final class StatusSwitchMap {
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];

    static {
        $SwitchMap$com$welnetro$teacher$vo$Status[Status.SUCCESS.ordinal()] = 1;
    }
}
