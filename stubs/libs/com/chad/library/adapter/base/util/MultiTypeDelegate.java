package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiTypeDelegate: a small working stand-in
 * written from the app's calls (not from the library's source). It gives each item a view type
 * and each view type a layout.
 */
public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
