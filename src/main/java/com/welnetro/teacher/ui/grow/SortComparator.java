/*
 * Orders GrowUpItemInfo items by ascending sort value; AddGrowthActivity uses it to arrange its
 * detail list.
 */
package com.welnetro.teacher.ui.grow;

import com.welnetro.teacher.vo.entity.GrowUpItemInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class SortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o, T o1) {
        return ComparisonsKt.compareValues(((GrowUpItemInfo) o).getSort(), ((GrowUpItemInfo) o1).getSort());
    }
}
