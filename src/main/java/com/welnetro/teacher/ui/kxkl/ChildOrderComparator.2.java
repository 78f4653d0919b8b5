package com.welnetro.teacher.ui.kxkl;

import com.welnetro.teacher.vo.entity.PkChildItemInfo;

import java.util.Comparator;

import unnamed.v61;

/**
 * Orders PkChildItemInfo by orderId. Elements are cast, so only lists of that type may be sorted.
 */
public final class ChildOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return v61.a(((PkChildItemInfo) first).getOrderId(), ((PkChildItemInfo) second).getOrderId());
    }
}
