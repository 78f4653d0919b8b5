/*
 * Item decoration that gives each RecyclerView item a fixed spacing on the left, right and top;
 * the last adapter position gets no top offset, and no item gets a bottom offset.
 */
package com.welnetro.teacher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                  View view,
                  RecyclerView parent,
                  RecyclerView.State state) {

        // This is an adapter position. With 5 items, positions 0 to 3 get top spacing and position
        // 4 gets 0.
        int size = parent.getChildAdapterPosition(view);
        int last = state.getItemCount() - 1;

        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = 0;
        if (size == last) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
    }

}
