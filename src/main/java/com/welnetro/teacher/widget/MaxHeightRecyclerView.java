/*
 * RecyclerView that caps its height at an attribute value. When maxHeight is positive, the
 * incoming height spec is replaced by AT_MOST maxHeight; otherwise measuring is left unchanged.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.AttrIdTable;

public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, AttrIdTable.maxHeightRecyclerViewAttrs);
        // Index 0 of the attribute table, falling back to the current maxHeight, which is 0 here.
        // getLayoutDimension also accepts match_parent and wrap_content, whose negative values
        // fail the > 0 test below.
        maxHeight = arr.getLayoutDimension(0, maxHeight);
        arr.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // AT_MOST lets the list be shorter than the cap; the height spec from the parent is
            // not consulted in this branch.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }

}
