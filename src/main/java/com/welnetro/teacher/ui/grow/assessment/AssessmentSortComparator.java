/*
 * Comparator that casts both items to AssessConfigInfo and orders them by the value
 * BooleanCompare.a returns for their getSort values.
 */
package com.welnetro.teacher.ui.grow.assessment;

import com.welnetro.teacher.vo.entity.AssessConfigInfo;

import java.util.Comparator;

import unnamed.BooleanCompare;

public final class AssessmentSortComparator<T> implements Comparator<T> {
  public final int compare(T it, T it2) {
    return BooleanCompare.a(((AssessConfigInfo) it).getSort(), ((AssessConfigInfo) it2).getSort());
  }
}
