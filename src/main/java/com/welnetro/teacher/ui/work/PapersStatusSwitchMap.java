/*
 * Two lookup tables with the same content that turn a Status ordinal into a case number: SUCCESS
 * 1, ERROR 2, LOADING 3. A Status constant not listed here reads as 0.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.Status;

public final class PapersStatusSwitchMap {
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status$;

    static {
        Status success = Status.SUCCESS;
        $SwitchMap$com$welnetro$teacher$vo$Status[success.ordinal()] = 1;
        Status error = Status.ERROR;
        $SwitchMap$com$welnetro$teacher$vo$Status[error.ordinal()] = 2;
        Status loading = Status.LOADING;
        $SwitchMap$com$welnetro$teacher$vo$Status[loading.ordinal()] = 3;
        // This is a second array with the same three entries, not a reference to the first one.
        $SwitchMap$com$welnetro$teacher$vo$Status$ = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status$[success.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status$[error.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$[loading.ordinal()] = 3;
    }
}
