/*
 * Two Status lookup tables that turn an ordinal into a case number. They differ in coverage, so
 * they are not interchangeable.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.Status;

public final class SubjectStatusSwitchMap {
    /**
     * This table numbers only SUCCESS 1 and ERROR 2, so LOADING reads 0 here. The next table also
     * gives LOADING the number 3.
     */
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status$;

    static {
        Status success = Status.SUCCESS;
        $SwitchMap$com$welnetro$teacher$vo$Status[success.ordinal()] = 1;
        Status error = Status.ERROR;
        $SwitchMap$com$welnetro$teacher$vo$Status[error.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$ = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status$[success.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status$[error.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$[Status.LOADING.ordinal()] = 3;
    }
}
