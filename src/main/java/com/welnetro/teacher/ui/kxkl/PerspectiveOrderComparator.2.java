package com.welnetro.teacher.ui.kxkl;

import com.welnetro.teacher.vo.entity.PkItemInfo;

import java.util.Comparator;

import unnamed.v61;

/**
 * Orders PkItemInfo by perspective order id. Elements are cast, so only lists of that type may be
 * sorted.
 */
public final class PerspectiveOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return v61.a(((PkItemInfo) first).getPerspectiveOrderId(), ((PkItemInfo) second).getPerspectiveOrderId());
    }
}
