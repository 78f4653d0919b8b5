/*
 * Four lookup tables with the same content, filled when the class loads, that turn a Status
 * ordinal into a case number: SUCCESS 1, ERROR 2, LOADING 3. Each table is its own array of length
 * values().length. A Status constant not assigned here reads as 0.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.Status;

public final class PushStatusSwitchMap {
    /**
     * The first table is created where it is declared. The other three final arrays are created in
     * the static block, and each must be assigned exactly once.
     */
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status$;
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status$$;
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status$$$;

    static {
        Status success = Status.SUCCESS;
        $SwitchMap$com$welnetro$teacher$vo$Status[success.ordinal()] = 1;
        Status error = Status.ERROR;
        $SwitchMap$com$welnetro$teacher$vo$Status[error.ordinal()] = 2;
        Status loading = Status.LOADING;
        $SwitchMap$com$welnetro$teacher$vo$Status[loading.ordinal()] = 3;
        $SwitchMap$com$welnetro$teacher$vo$Status$ = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status$[success.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status$[error.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$[loading.ordinal()] = 3;
        // The third and fourth tables repeat the same mapping, so the Status numbering stays the
        // same in all four.
        $SwitchMap$com$welnetro$teacher$vo$Status$$ = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status$$[success.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status$$[error.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$$[loading.ordinal()] = 3;
        $SwitchMap$com$welnetro$teacher$vo$Status$$$ = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status$$$[success.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status$$$[error.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$$$[loading.ordinal()] = 3;
    }
}
