package com.welnetro.teacher.ui.kxkl;

import com.welnetro.teacher.vo.entity.PkItemInfo;

import java.util.Comparator;

import unnamed.v61;

/**
 * Orders PkItemInfo by perspective order id. Elements are cast, so only lists of that type may be
 * sorted. Casts both arguments to PkItemInfo, so other element types throw ClassCastException.
 */
public final class PerspectiveOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T lhs, T rhs) {
        return v61.a(((PkItemInfo) lhs).getPerspectiveOrderId(), ((PkItemInfo) rhs).getPerspectiveOrderId());
    }
}
