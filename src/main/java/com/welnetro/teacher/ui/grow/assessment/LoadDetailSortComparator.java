/*
 * Orders detail items ascending by sort value; Kotlin's compareValues places null sort values
 * before every non-null one.
 */
package com.welnetro.teacher.ui.grow.assessment;

import com.welnetro.teacher.vo.entity.AssessConfigInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class LoadDetailSortComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T a, T b) {
    return ComparisonsKt.compareValues(((AssessConfigInfo) a).getSort(), ((AssessConfigInfo) b).getSort());
  }
}
