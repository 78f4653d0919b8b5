package com.welnetro.teacher.ui.kxkl;

import com.welnetro.teacher.vo.entity.AverageInfo;

import java.util.Comparator;

import unnamed.v61;

/**
 * Elements must be AverageInfo; any other type throws ClassCastException.
 */
public final class AveragePerspectiveComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return v61.a(((AverageInfo) t).getPerspectiveId(), ((AverageInfo) t2).getPerspectiveId());
    }
}
