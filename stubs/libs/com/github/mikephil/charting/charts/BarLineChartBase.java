/*
 * Finds the x and y range of all entries and shrinks the view's content area to make room for the
 * axis labels. It then draws both y axes and the x axis, and leaves the values to drawData, whose
 * px and py map them through that range and area.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: a chart on x and y axes. It draws the axes' lines and labels
 * (left y axis; the right one only repeats its labels) and maps values into the content area;
 * the subclass draws the values. It is not zoomed or dragged, so the scale and drag settings are
 * only kept.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mScaleYEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    /** The value range and the area it is drawn in, set for each drawing. */
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;
    protected final RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public float getDragDecelerationFrictionCoef() {
        return mDragDecelerationFrictionCoef;
    }

    public void setDragDecelerationFrictionCoef(float newValue) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(newValue, 0.999f));
    }

    /** Room on each side of the x range, in x units (bars need half a bar). */
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        mXMin = dataXMin - xSpace();
        mXMax = dataXMax + xSpace();
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        // This stub always takes zero into the range and adds no space: with values 20 to 80 the
        // axis runs from 0 to 80. By default the library fits the axis to the data's own minimum
        // and maximum and adds 10% space at the bottom and top.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : Math.min(0f, dataYMin);
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : dataYMax;
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }

        float labelSize = dp(mAxisLeft.getTextSize());
        mPaint.setTextSize(labelSize);
        mContent.set(content);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mContent.left += Math.max(mPaint.measureText(format(mAxisLeft.getValueFormatter(), mYMax)),
                    mPaint.measureText(format(mAxisLeft.getValueFormatter(), mYMin))) + dp(mAxisLeft.getXOffset());
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            mContent.right -= mPaint.measureText(format(mAxisRight.getValueFormatter(), mYMax)) + dp(mAxisRight.getXOffset());
        }
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) : 0f;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            mContent.bottom -= xLabelHeight;
        } else {
            mContent.top += xLabelHeight;
        }
        mContent.top += labelSize / 2;

        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        drawData(canvas);
    }

    /** Draws the values; px and py map them into the content area. */
    protected abstract void drawData(Canvas canvas);

    protected float px(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    protected float py(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height() * mPhaseY;
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = (float) Math.hypot(px(e.getX()) - x, py(e.getY()) - y);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        float lineX = left ? mContent.left : mContent.right;
        mPaint.setColor(axis.getTextColor());
        mPaint.setStrokeWidth(dp(1));
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float textX = left ? lineX - dp(axis.getXOffset()) : lineX + dp(axis.getXOffset());
        // This stub always draws six evenly spaced labels from the minimum to the maximum, not the
        // library's rounded intervals: a range of 0 to 80 gives 0, 16, 32, 48, 64 and 80.
        int steps = 5;
        for (int i = 0; i <= steps; i++) {
            float value = mYMin + (mYMax - mYMin) * i / steps;
            float y = mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height();
            canvas.drawText(format(axis.getValueFormatter(), value), textX, y + mPaint.getTextSize() / 3, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContent.bottom : mContent.top;
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setStrokeWidth(dp(1));
        if (mXAxis.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        float size = dp(mXAxis.getTextSize());
        mPaint.setTextSize(size);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float textY = bottom ? lineY + dp(mXAxis.getYOffset()) + size : lineY - dp(mXAxis.getYOffset());
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        // labels on whole steps, fewer when they would not fit
        int count = (int) ((mXMax - mXMin) / step) + 1;
        int maxLabels = Math.max(1, (int) (mContent.width() / (size * 3)));
        if (count > maxLabels) {
            step *= (float) Math.ceil((float) count / maxLabels);
        }
        for (float x = (float) Math.ceil(mXMin / step) * step; x <= mXMax; x += step) {
            canvas.drawText(format(mXAxis.getValueFormatter(), x), px(x), textY, mPaint);
        }
    }
}
