/*
 * Draws a thin coloured line under each list row through a RecyclerView item decoration.
 */
package com.welnetro.teacher.ui.report;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A one-pixel line of the given colour below each row of a vertical list.
 */
public final class ColorDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public ColorDividerDecoration(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // One pixel of space under every row, so the line is drawn in that gap rather than over
        // the next row.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line starts below the bottom margin, inside the pixel reserved above, and spans
            // the list between its paddings.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + 1, paint);
        }
    }
}
