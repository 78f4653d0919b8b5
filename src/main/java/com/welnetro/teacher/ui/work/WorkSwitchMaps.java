/*
 * Each array turns an enum constant's ordinal into a case number from 1 upward, so a switch can
 * branch on that number. Entries left at 0 have no case. Every array is sized from values().length
 * and filled once, in the static block.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.Status;

// Ordinal lookup tables for switches over WorkListViewModel.LoadType and Status.
public final class WorkSwitchMaps {
    /**
     * Only LOADING is given a number in this table; REFRESH and LOAD_MORE stay 0.
     */
    public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType = new int[WorkListViewModel.LoadType.values().length];
    public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$;
    public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$$;
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status;

    static {
        WorkListViewModel.LoadType loading = WorkListViewModel.LoadType.LOADING;
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType[loading.ordinal()] = 1;
        // The second and third tables number all three constants 1 to 3 by name, not by ordinal,
        // so reordering the enum keeps the numbers.
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$ = new int[WorkListViewModel.LoadType.values().length];
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$[loading.ordinal()] = 1;
        WorkListViewModel.LoadType refresh = WorkListViewModel.LoadType.REFRESH;
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$[refresh.ordinal()] = 2;
        WorkListViewModel.LoadType loadMore = WorkListViewModel.LoadType.LOAD_MORE;
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$[loadMore.ordinal()] = 3;
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$$ = new int[WorkListViewModel.LoadType.values().length];
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$$[loading.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$$[refresh.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$ui$work$WorkListViewModel$LoadType$$[loadMore.ordinal()] = 3;
        // LOADING maps to 1, SUCCESS to 2 and ERROR to 3; any other Status constant stays 0.
        $SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status[Status.ERROR.ordinal()] = 3;
    }
}
