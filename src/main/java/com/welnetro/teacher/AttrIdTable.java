package com.welnetro.teacher;

/**
 * The attribute arrays of the app's custom views (res/values/attrs_di.xml), each in the order of
 * the indices the view reads; public_di.xml pins the attribute ids so that order is ascending.
 */
public final class AttrIdTable {
    private AttrIdTable() {
    }

    public static final int[] maxHeightRecyclerViewAttrs = R.styleable.MaxHeightRecyclerView;

    public static final int[] progressButtonAttrs = R.styleable.ProgressButton;

    public static final int[] radioButtonAttrs = R.styleable.RadioButton;

    public static final int[] submitButtonAttrs = R.styleable.SubmitButton;
}
