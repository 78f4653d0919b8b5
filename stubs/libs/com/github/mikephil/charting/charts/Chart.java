/*
 * Base chart view: setData stores the data and clears any selection, onDraw writes the no-data
 * text or else reserves the legend strip and hands the remaining rectangle to the subclass's
 * drawChart, and a short tap goes through getHighlightByTouchPoint to select, which tells the
 * listener.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls. A chart is a renderer, not rebuilt in full: this plain View keeps
 * the data it is given and draws it simply on its canvas (the text for no data, the legend row
 * under the chart); a tap or highlightValue selects a value and tells the listener.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Highlight mHighlighted;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The description is kept but never drawn in this stub, whereas the library draws its text in
     * the chart's lower right corner while it is enabled.
     */
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final float[] mExtraOffsets = new float[4];
    private String mNoDataText = "No chart data available.";
    private OnChartValueSelectedListener mSelectionListener;
    private float mDownX;
    private float mDownY;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlighted = null;
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    /** Room (dp) kept free on each side of the chart. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
        invalidate();
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true, false);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animate(durationMillisX, true, false);
        animate(durationMillisY, false, true);
    }

    /** Selects the value at x in the data set (for a pie, the slice with index x). */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = null;
        if (mData != null && dataSetIndex >= 0 && dataSetIndex < mData.getDataSetCount()) {
            e = entryForX(mData.getDataSetByIndex(dataSetIndex), x);
        }
        select(e == null ? null : new Highlight(x, e.getY(), dataSetIndex), e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
            mDownY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) < dp(8)) {
            // Tapping the value already selected selects it again here, whereas the library's
            // touch listener clears the selection; drag, pinch and double-tap gestures are not
            // handled in this stub at all.
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            Entry e = h == null ? null : entryForX(mData.getDataSetByIndex(h.getDataSetIndex()), h.getX());
            if (h != null && !mData.getDataSetByIndex(h.getDataSetIndex()).isHighlightEnabled()) {
                h = null;
            }
            select(h, e);
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(mExtraOffsets[0]), getPaddingTop() + dp(mExtraOffsets[1]),
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]),
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]));
        if (mLegend.isEnabled()) {
            content.bottom -= drawLegend(canvas, content);
        }
        drawChart(canvas, content);
    }

    /** Draws the data into the content area (the chart less padding, offsets and legend). */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /** The value nearest to a touch, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** The entry at x of a data set, as a highlight means it. */
    protected Entry entryForX(DataSet<? extends Entry> set, float x) {
        return set.getEntryForXValue(x);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected static String format(ValueFormatter formatter, float value) {
        return formatter != null ? formatter.getFormattedValue(value) : new DecimalFormat("0.0").format(value);
    }

    /** The legend's labels and colours: each data set's label and colour. */
    protected String[] legendLabels() {
        String[] labels = new String[mData.getDataSetCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = mData.getDataSetByIndex(i).getLabel();
        }
        return labels;
    }

    protected int legendColor(int index) {
        return mData.getDataSetByIndex(index).getColor();
    }

    private float drawLegend(Canvas canvas, RectF content) {
        String[] labels = legendLabels();
        float size = dp(mLegend.getTextSize());
        float form = size * 0.8f;
        float lineHeight = size * 1.5f;
        float left = content.left + dp(mLegend.getXOffset());
        float x = left;
        float y = content.bottom - dp(mLegend.getYOffset());
        mPaint.setTextSize(size);
        mPaint.setTextAlign(Paint.Align.LEFT);
        int lines = 1;
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i] == null ? "" : labels[i];
            float width = form + dp(4) + mPaint.measureText(label) + dp(10);
            if (mLegend.isWordWrapEnabled() && x > left && x + width > content.right) {
                x = left;
                lines++;
            }
            x += width;
        }
        x = left;
        y -= (lines - 1) * lineHeight;
        for (int i = 0; i < labels.length; i++) {
            String label = labels[i] == null ? "" : labels[i];
            float width = form + dp(4) + mPaint.measureText(label) + dp(10);
            if (mLegend.isWordWrapEnabled() && x > left && x + width > content.right) {
                x = left;
                y += lineHeight;
            }
            mPaint.setColor(legendColor(i));
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2, y - form / 2, form / 2, mPaint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, mPaint);
            }
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x + form + dp(4), y, mPaint);
            x += width;
        }
        return lines * lineHeight + dp(mLegend.getYOffset());
    }

    private void select(Highlight h, Entry e) {
        mHighlighted = h;
        if (mSelectionListener != null) {
            if (h == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    private void animate(int durationMillis, final boolean x, final boolean y) {
        // ValueAnimator's default interpolator eases in and out, whereas the library's animateX
        // and animateXY without an easing argument run linearly.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (x) {
                mPhaseX = phase;
            }
            if (y) {
                mPhaseY = phase;
            }
            invalidate();
        });
        animator.start();
    }
}
