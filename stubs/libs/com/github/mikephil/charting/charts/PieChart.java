/*
 * Draws the one pie data set as slices clockwise from the top, their sweeps scaled by the y phase,
 * then the hole, the centre text and the values; the drawn circle is kept so that a tap can be
 * mapped back to a slice index by its angle.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: one slice per entry clockwise from the top, each the entry's
 * share of the total, in the set's colours in turn; a hole with the centre text; each slice's
 * value (its percentage, if percent values are on) written inside or outside it. A selected slice
 * moves out by the selection shift. A highlight's x is the slice's index.
 */
public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private boolean mUsePercentValues;
    /** Where the pie was last drawn, for taps. */
    private RectF mCircle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    @Override
    protected Entry entryForX(DataSet<? extends Entry> set, float x) {
        int index = (int) x;
        return x == index && index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected String[] legendLabels() {
        PieDataSet set = mData.getDataSet();
        String[] labels = new String[set.getEntryCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = set.getEntryForIndex(i).getLabel();
        }
        return labels;
    }

    @Override
    protected int legendColor(int index) {
        return mData.getDataSet().getColor(index);
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getValue());
        }
        return total;
    }

    private RectF circle(RectF content, PieDataSet set) {
        float shift = dp(set.getSelectionShift());
        float outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                ? dp(set.getValueTextSize()) * 2 : 0f;
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2 - shift - outside);
        return new RectF(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        mCircle = circle(content, set);
        float radius = mCircle.width() / 2;
        float angle = -90f;
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / Math.max(radius, 1f));
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getValue());
            float sweep = value / total * 360f * mPhaseY;
            RectF oval = new RectF(mCircle);
            if (mHighlighted != null && (int) mHighlighted.getX() == i) {
                double middle = Math.toRadians(angle + sweep / 2);
                float shift = dp(set.getSelectionShift());
                oval.offset((float) Math.cos(middle) * shift, (float) Math.sin(middle) * shift);
            }
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2, Math.max(0f, sweep - gap), true, mPaint);
            angle += sweep;
        }
        mPaint.setColor(Color.WHITE);
        // Only a solid hole is drawn; by default the library also draws a translucent ring around
        // the hole.
        canvas.drawCircle(mCircle.centerX(), mCircle.centerY(), radius / 2, mPaint);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(dp(mCenterTextSize));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mCenterText.toString(), mCircle.centerX(), mCircle.centerY() + mPaint.getTextSize() / 3, mPaint);

        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setStrokeWidth(dp(1));
        angle = -90f;
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float value = Math.abs(set.getEntryForIndex(i).getValue());
            float sweep = value / total * 360f * mPhaseY;
            double middle = Math.toRadians(angle + sweep / 2);
            float cos = (float) Math.cos(middle), sin = (float) Math.sin(middle);
            float at = outside ? radius + dp(set.getValueTextSize()) : radius * 0.75f;
            float x = mCircle.centerX() + cos * at;
            float y = mCircle.centerY() + sin * at;
            if (outside) {
                mPaint.setColor(set.getColor(i));
                canvas.drawLine(mCircle.centerX() + cos * radius, mCircle.centerY() + sin * radius, x, y, mPaint);
            }
            mPaint.setColor(set.getValueTextColor());
            float shown = mUsePercentValues ? value / total * 100f : set.getEntryForIndex(i).getValue();
            // Only the values are written; the library also draws each entry's label on its slice
            // by default, and this stub never does.
            canvas.drawText(format(set.getValueFormatter(), shown), x, y + mPaint.getTextSize() / 3, mPaint);
            angle += sweep;
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float dx = x - mCircle.centerX();
        float dy = y - mCircle.centerY();
        if (total <= 0 || Math.hypot(dx, dy) > mCircle.width() / 2) {
            return null;
        }
        // Angles are measured from the top with no rotation, because this stub has no
        // drag-to-rotate, which the library turns on by default.
        float touched = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 90 + 360) % 360);
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (touched < angle) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }
}
