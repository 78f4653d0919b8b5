package com.welnetro.teacher.ui.kxkl;

import com.welnetro.teacher.vo.entity.PkChildItemInfo;

import java.util.Comparator;

import unnamed.v61;

/**
 * Orders PkChildItemInfo by orderId. Elements are cast, so only lists of that type may be sorted.
 * Casts both arguments to PkChildItemInfo, so other element types throw ClassCastException.
 */
public final class ChildOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T lhs, T rhs) {
        return v61.a(((PkChildItemInfo) lhs).getOrderId(), ((PkChildItemInfo) rhs).getOrderId());
    }
}
