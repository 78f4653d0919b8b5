/*
 * Maps each Status ordinal to a case number: SUCCESS 1, ERROR 2, LOADING 3. Any unlisted constant
 * reads 0.
 */
package com.welnetro.teacher.ui.report;

import com.welnetro.teacher.vo.Status;

public final class ResultStatusSwitchMap {
  public static final int[] $SwitchMap$com$welnetro$teacher$vo$Status = new int[Status.values().length];

  static {
    $SwitchMap$com$welnetro$teacher$vo$Status[Status.SUCCESS.ordinal()] = 1;
    $SwitchMap$com$welnetro$teacher$vo$Status[Status.ERROR.ordinal()] = 2;
    $SwitchMap$com$welnetro$teacher$vo$Status[Status.LOADING.ordinal()] = 3;
  }
}
