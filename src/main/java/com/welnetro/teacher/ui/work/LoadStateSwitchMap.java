/*
 * Lookup tables, filled once when the class loads, that turn an enum constant's ordinal() into a
 * small case number. Each array is sized by values().length, so every constant has a slot, and any
 * constant not assigned below reads as 0. Three tables cover PapersViewModel.LoadState and one
 * covers Status.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.Status;

public final class LoadStateSwitchMap {
    /**
     * Only LOADING is given a number (1) in this table, so REFRESH and LOAD_MORE both read 0 here.
     */
    public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type = new int[PapersViewModel.LoadState.values().length];
    public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$;
    public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$$;
    public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status;

    static {
        PapersViewModel.LoadState loading = PapersViewModel.LoadState.LOADING;
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type[loading.ordinal()] = 1;
        // The final arrays are assigned inside the static block, and each must be assigned exactly
        // once before class loading ends. This table maps LOADING to 1, REFRESH to 2 and LOAD_MORE
        // to 3.
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$ = new int[PapersViewModel.LoadState.values().length];
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$[loading.ordinal()] = 1;
        PapersViewModel.LoadState refresh = PapersViewModel.LoadState.REFRESH;
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$[refresh.ordinal()] = 2;
        PapersViewModel.LoadState loadMore = PapersViewModel.LoadState.LOAD_MORE;
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$[loadMore.ordinal()] = 3;
        // Holds the same three entries as the previous table but is a separate array.
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$$ = new int[PapersViewModel.LoadState.values().length];
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$$[loading.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$$[refresh.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$ui$work$LoadState$Type$$[loadMore.ordinal()] = 3;
        // The Status order here is LOADING 1, SUCCESS 2, ERROR 3, which is not the order the other
        // Status tables in this package use.
        $SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];
        $SwitchMap$com$welnetro$teacher$vo$Status[Status.LOADING.ordinal()] = 1;
        $SwitchMap$com$welnetro$teacher$vo$Status[Status.SUCCESS.ordinal()] = 2;
        $SwitchMap$com$welnetro$teacher$vo$Status[Status.ERROR.ordinal()] = 3;
    }
}
