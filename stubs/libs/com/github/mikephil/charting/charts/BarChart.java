package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: a bar from 0 to each value, the sets side by side at each x,
 * with the value above each bar; a selected bar is outlined.
 */
public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        int sets = mData.getDataSetCount();
        float unit = px(1f) - px(0f);
        float barWidth = unit * 0.85f / sets;
        for (int i = 0; i < sets; i++) {
            BarDataSet set = mData.getDataSetByIndex(i);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                float left = px(e.getX()) - unit * 0.85f / 2 + barWidth * i;
                float top = Math.min(py(e.getY()), py(0f));
                float bottom = Math.max(py(e.getY()), py(0f));
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(j));
                canvas.drawRect(left, top, left + barWidth, bottom, mPaint);
                if (mHighlighted != null && mHighlighted.getDataSetIndex() == i && mHighlighted.getX() == e.getX()) {
                    mPaint.setStyle(Paint.Style.STROKE);
                    mPaint.setStrokeWidth(dp(2));
                    mPaint.setColor(set.getValueTextColor());
                    canvas.drawRect(left, top, left + barWidth, bottom, mPaint);
                    mPaint.setStyle(Paint.Style.FILL);
                }
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(format(set.getValueFormatter(), e.getY()), left + barWidth / 2, top - dp(2), mPaint);
            }
        }
    }
}
