/*
 * Supplies the fragment's StudentAdapter on first use through the lazy delegate, and hands itself
 * to the adapter so item listeners can reach the fragment.
 */
package com.welnetro.teacher.ui.inner;

import com.welnetro.teacher.R;

import kotlin.jvm.functions.Function0;
import unnamed.Lambda;

final class AdapterProvider extends Lambda implements Function0<StudentAdapter> {
    final ClassStudentListFragment fragment;

    AdapterProvider(ClassStudentListFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final StudentAdapter invoke() {
        return new StudentAdapter(this, R.layout.item_inner_student);
    }
}
