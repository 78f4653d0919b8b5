/*
 * No-argument function that builds a ClassListAdapter with the item_inner_class row layout.
 * ClassListFragment hands INSTANCE to a lazy delegate, so one adapter is made on first use.
 */
package com.welnetro.teacher.ui.inner;

import com.welnetro.teacher.R;

import kotlin.jvm.functions.Function0;
import unnamed.Lambda;

final class ClassListAdapterFactory extends Lambda implements Function0<ClassListAdapter> {
    public static final ClassListAdapterFactory INSTANCE = new ClassListAdapterFactory();

    ClassListAdapterFactory() {
        super(0);
    }

    @Override // unnamed.Function0
    public final ClassListAdapter invoke() {
        return new ClassListAdapter(R.layout.item_inner_class);
    }
}
