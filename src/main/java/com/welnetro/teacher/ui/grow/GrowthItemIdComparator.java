/*
 * Orders growth detail items by ascending id using Kotlin's compareValues, which ranks a null id
 * below any non-null id. Both arguments must be non-null GrowthRequestItem instances, or the cast
 * or the null check throws.
 */
package com.welnetro.teacher.ui.grow;

import com.welnetro.teacher.vo.entity.GrowthRequestItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GrowthItemIdComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        GrowthRequestItem first = (GrowthRequestItem) a;
        Intrinsics.checkNotNullExpressionValue(first, "it");
        Integer num = first.getId();
        GrowthRequestItem second = (GrowthRequestItem) b;
        Intrinsics.checkNotNullExpressionValue(second, "it");
        return ComparisonsKt.compareValues(num, second.getId());
    }
}
