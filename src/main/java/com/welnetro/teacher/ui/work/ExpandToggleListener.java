/*
 * Toggles a question group row between collapsed and expanded when its header is clicked. The
 * expanded flag is stored on the QuestionGroup, so QuestionGroupAdapter reads the same state when
 * it binds the row again and keeps the same height. Each branch sets the grid height, flips the
 * flag, requests layout and updates the arrow icon.
 */
package com.welnetro.teacher.ui.work;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.vo.entity.QuestionGroup;

import unnamed.DimenUtils;

final class ExpandToggleListener implements View.OnClickListener {
    final View itemView;
    final QuestionGroupAdapter adapter;
    final QuestionGroup group;

    ExpandToggleListener(View itemView, QuestionGroupAdapter adapter, QuestionGroup group) {
        this.itemView = itemView;
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View view) {
        if (this.group.isExpanded()) {
            GridLayout grid = (GridLayout) this.itemView.findViewById(R.id.grid_item);
            // Changing the LayoutParams height in place does not relayout the grid by itself, so
            // requestLayout below is what applies the height of dp2px(0).
            grid.getLayoutParams().height = DimenUtils.dp2px(0);
            this.group.setExpanded(false);
            ((GridLayout) this.itemView.findViewById(R.id.grid_item)).requestLayout();
            ((ImageView) this.itemView.findViewById(R.id.image_arrow)).setImageResource(this.group.isExpanded() ? R.drawable.ic_close : R.drawable.ic_open);
        } else {
            GridLayout grid = (GridLayout) this.itemView.findViewById(R.id.grid_item);
            // -2 is WRAP_CONTENT, so the grid grows to fit its question labels.
            grid.getLayoutParams().height = -2;
            this.group.setExpanded(true);
            ((GridLayout) this.itemView.findViewById(R.id.grid_item)).requestLayout();
            ((ImageView) this.itemView.findViewById(R.id.image_arrow)).setImageResource(this.group.isExpanded() ? R.drawable.ic_close : R.drawable.ic_open);
        }
    }
}
