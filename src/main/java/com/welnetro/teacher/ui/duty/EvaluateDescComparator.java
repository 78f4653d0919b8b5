/*
 * Orders elements by their FlagInfo evaluate values by calling v61.a with the second element's
 * value before the first's, which reverses the order v61.a gives for the usual argument order;
 * elements that are not FlagInfo throw ClassCastException.
 */
package com.welnetro.teacher.ui.duty;

import com.welnetro.teacher.vo.entity.FlagInfo;

import java.util.Comparator;

import unnamed.v61;

public final class EvaluateDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return v61.a(((FlagInfo) second).getEvaluate(), ((FlagInfo) first).getEvaluate());
    }
}
