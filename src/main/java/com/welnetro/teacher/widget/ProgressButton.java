/*
 * Button that paints a horizontal fill in proportion to progress between minProgress and
 * maxProgress, and locks once progress reaches the maximum. initAttributes builds three
 * GradientDrawables from styled attributes: a resting background, a progress background that
 * setProgress swaps in, and a fill that onDraw paints under the text. setProgress stores the value
 * and invalidates. onDraw sizes and draws the fill, and on reaching maxProgress it restores the
 * resting background and sets finished, after which setProgress ignores new values.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.welnetro.teacher.AttrIdTable;
import com.welnetro.teacher.R;

public class ProgressButton extends AppCompatButton {

    private int strokeColor;
    private int strokeWidth;
    private float cornerRadius;
    private float fillInset;
    private int maxProgress;
    private int progress;
    private int minProgress;
    private boolean finished;
    private GradientDrawable progressDrawable;
    private GradientDrawable fillDrawable;
    private GradientDrawable backgroundDrawable;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults must be set before initAttributes, which uses fillInset, cornerRadius and
        // the progress bounds as fallbacks when an attribute is missing.
        strokeColor = 0;
        strokeWidth = 0;
        cornerRadius = 0;
        fillInset = 0;
        maxProgress = 100;
        minProgress = 0;
        initAttributes(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeColor = 0;
        strokeWidth = 0;
        cornerRadius = 0;
        fillInset = 0;
        maxProgress = 100;
        minProgress = 0;
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        progressDrawable = new GradientDrawable();
        fillDrawable = new GradientDrawable();
        backgroundDrawable = new GradientDrawable();
        int defaultBgColor = ContextCompat.getColor(context, R.color.color_line);
        int defaultBarColor = ContextCompat.getColor(context, R.color.colorPrimary);
        int defaultProgressColor = ContextCompat.getColor(context, R.color.color_line);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIdTable.progressButtonAttrs);
        try {
            // Indices are positions in AttrIdTable.progressButtonAttrs; the stroke defaults to
            // black with width 0.
            strokeColor = a.getColor(0, Color.parseColor("#000000"));
            strokeWidth = (int) a.getDimension(1, 0);
            fillInset = a.getDimension(9, fillInset);
            cornerRadius = a.getDimension(3, cornerRadius);
            int mColorPrimary = a.getColor(2, defaultBgColor);
            backgroundDrawable.setColor(mColorPrimary);
            backgroundDrawable.setStroke(strokeWidth, strokeColor);
            // mColorPrimary is reused for three colors in turn: resting background, progress
            // background, then fill.
            mColorPrimary = a.getColor(7, defaultProgressColor);
            progressDrawable.setColor(mColorPrimary);
            progressDrawable.setStroke(strokeWidth, strokeColor);
            mColorPrimary = a.getColor(8, defaultBarColor);
            fillDrawable.setColor(mColorPrimary);
            // progress falls back to its field value, 0, when the attribute is absent.
            progress = a.getInteger(6, progress);
            minProgress = a.getInteger(5, minProgress);
            maxProgress = a.getInteger(4, maxProgress);
        } finally {
            a.recycle();
        }
        backgroundDrawable.setCornerRadius(cornerRadius);
        progressDrawable.setCornerRadius(cornerRadius);
        // The fill radius is reduced by the inset so its corners stay inside the outer corners;
        // radius 20 with inset 4 gives 16.
        fillDrawable.setCornerRadius(cornerRadius - fillInset);
        //noinspection deprecation
        this.setBackgroundDrawable(backgroundDrawable);
        finished = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The fill is drawn only when progress is strictly above minProgress, at most maxProgress,
        // and not finished; progress equal to minProgress draws no fill.
        if (progress > minProgress && progress <= maxProgress && !finished) {
            // The range check guarantees maxProgress > minProgress, so the divisor is positive.
            // Example: min 0, max 100, progress 25 on a 400-pixel width gives 0.25 and a fillSize
            // of 100.
            float progressPercentage = (float) (progress - minProgress) / (maxProgress - minProgress);
            float fillSize = progressPercentage * getMeasuredWidth();

            // The fill is never narrower than two corner radii, so even a small fill shows full
            // rounded ends; with radius 20, a fillSize of 10 becomes 40.
            if (fillSize < cornerRadius * 2) {
                fillSize = cornerRadius * 2;
            }

            // The fill is inset on the left, top and bottom, and its right edge is fillSize minus
            // the inset; fillSize 100 with inset 4 gives bounds (4, 4, 96, height - 4).
            fillDrawable.setBounds((int) fillInset,
                    (int) fillInset,
                    (int) (fillSize - fillInset),
                    getMeasuredHeight() - (int) fillInset);
            fillDrawable.draw(canvas);
            // On reaching the maximum, the resting background returns and finished is set; later
            // passes skip this block, so the fill shows only in this frame.
            if (progress == maxProgress) {
                //noinspection deprecation
                this.setBackgroundDrawable(backgroundDrawable);
                finished = true;
            }
        }
        // The fill is painted before super.onDraw so the button text lands on top of it.
        super.onDraw(canvas);
    }


    /**
     * Neither bound setter invalidates; new bounds take effect on the next draw.
     */
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
    }

    public void setProgress(int progress) {
        // Once finished is set, calls are dropped; only initAttributes sets finished back to
        // false.
        if (!finished) {
            this.progress = progress;
            //noinspection deprecation
            this.setBackgroundDrawable(progressDrawable);
            invalidate();
        }
    }
}
