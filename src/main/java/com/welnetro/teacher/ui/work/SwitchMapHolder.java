/*
 * Maps enum ordinals to small case numbers, starting at 1, for switch statements over
 * WorkListViewModel.LoadType and Status. Each array is indexed by ordinal(), and any constant not
 * assigned keeps case 0.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.Status;

public final class SwitchMapHolder
{
	/**
	 * Only LOADING is mapped here; REFRESH and LOAD_MORE stay 0.
	 */
	public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$k$a = new int[WorkListViewModel.LoadType.values().length];
	public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$k$a$;
	public static final int[] $SwitchMap$com$welnetro$teacher$ui$work$k$a$$;
	public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status;

	static {
		WorkListViewModel.LoadType loading = WorkListViewModel.LoadType.LOADING;
		$SwitchMap$com$welnetro$teacher$ui$work$k$a[loading.ordinal()] = 1;
		// Maps LOADING to 1, REFRESH to 2 and LOAD_MORE to 3.
		$SwitchMap$com$welnetro$teacher$ui$work$k$a$ = new int[WorkListViewModel.LoadType.values().length];
		$SwitchMap$com$welnetro$teacher$ui$work$k$a$[loading.ordinal()] = 1;
		WorkListViewModel.LoadType refresh = WorkListViewModel.LoadType.REFRESH;
		$SwitchMap$com$welnetro$teacher$ui$work$k$a$[refresh.ordinal()] = 2;
		WorkListViewModel.LoadType loadMore = WorkListViewModel.LoadType.LOAD_MORE;
		$SwitchMap$com$welnetro$teacher$ui$work$k$a$[loadMore.ordinal()] = 3;
		// Holds the same mapping as the previous array, in a separate instance.
		$SwitchMap$com$welnetro$teacher$ui$work$k$a$$ = new int[WorkListViewModel.LoadType.values().length];
		$SwitchMap$com$welnetro$teacher$ui$work$k$a$$[loading.ordinal()] = 1;
		$SwitchMap$com$welnetro$teacher$ui$work$k$a$$[refresh.ordinal()] = 2;
		$SwitchMap$com$welnetro$teacher$ui$work$k$a$$[loadMore.ordinal()] = 3;
		// Maps LOADING to 1, SUCCESS to 2 and ERROR to 3.
		$SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];
		$SwitchMap$com$welnetro$teacher$vo$Status[Status.LOADING.ordinal()] = 1;
		$SwitchMap$com$welnetro$teacher$vo$Status[Status.SUCCESS.ordinal()] = 2;
		$SwitchMap$com$welnetro$teacher$vo$Status[Status.ERROR.ordinal()] = 3;
	}

}
