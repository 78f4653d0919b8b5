package com.welnetro.teacher.ui.kxkl;

import com.welnetro.teacher.vo.entity.ChildAverageInfo;

import java.util.Comparator;

import unnamed.v61;

/**
 * Elements must be ChildAverageInfo; any other type throws ClassCastException.
 */
public final class AverageChildComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return v61.a(((ChildAverageInfo) t).getOrderId(), ((ChildAverageInfo) t2).getOrderId());
    }
}
