/*
 * Builds three identical tables from Status ordinal to case number: SUCCESS 1, ERROR 2 and LOADING
 * 3. Each table is sized to the number of Status constants, so any other constant reads 0.
 * Indexing by ordinal keeps the lookups correct if the enum is reordered.
 */
package com.welnetro.teacher.ui.report;

import com.welnetro.teacher.vo.Status;

public final class StatusSwitchMap2 {
  public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];
  public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status$;
  public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status$$;

  static {
    // Each of the three constants is read once and reused for all three tables.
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
    $SwitchMap$com$welnetro$teacher$vo$Status$$ = new int[Status.values().length];
    $SwitchMap$com$welnetro$teacher$vo$Status$$[success.ordinal()] = 1;
    $SwitchMap$com$welnetro$teacher$vo$Status$$[error.ordinal()] = 2;
    $SwitchMap$com$welnetro$teacher$vo$Status$$[loading.ordinal()] = 3;
  }
}
