/*
 * Gives every RecyclerView item equal left, right and top spacing and only the last item a bottom
 * gap, so neighbouring rows are separated by one spacing rather than two.
 */
package com.welnetro.teacher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration2 extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpacingItemDecoration2(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = state.getItemCount();
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing;
        // Only the last item gets a bottom spacing.
        if (position == itemCount - 1) {
            outRect.bottom = spacing;
        } else {
            outRect.bottom = 0;
        }
    }
}
