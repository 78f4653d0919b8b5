/*
 * Lookup tables that turn a Status into a case number, read as table[status.ordinal()]. The first
 * maps SUCCESS to 1, ERROR to 2 and LOADING to 3; the other three all map LOADING to 1, SUCCESS to
 * 2 and ERROR to 3. Every table is sized by Status.values().length, so any further constant reads
 * 0 rather than overflowing the array.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.Status;

// Status 枚举的 switch 映射表
public final class StatusSwitchMap {
    /**
     * The only table whose order puts SUCCESS first.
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
        // The other three tables are created and filled only in this static block, which runs when
        // the class is initialized.
        $SwitchMap$com$welnetro$teacher$vo$Status$ = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status$[loading.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status$[success.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$[error.ordinal()] = 3;
        $SwitchMap$com$welnetro$teacher$vo$Status$$ = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status$$[loading.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status$$[success.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$$[error.ordinal()] = 3;
        $SwitchMap$com$welnetro$teacher$vo$Status$$$ = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status$$$[loading.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status$$$[success.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status$$$[error.ordinal()] = 3;
    }
}
