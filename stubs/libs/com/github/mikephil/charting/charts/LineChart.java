/*
 * Draws each line data set as a path with a labelled circle on each point, showing more of the
 * points as the x phase grows.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: each data set a line through its points, a circle on each point
 * and its value above it; a selected point is drawn larger.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            int shown = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            Path path = new Path();
            for (int j = 0; j < shown; j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) {
                    path.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            mPaint.setColor(set.getColor());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(dp(set.getValueTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (int j = 0; j < shown; j++) {
                Entry e = set.getEntryForIndex(j);
                boolean selected = mHighlighted != null && mHighlighted.getDataSetIndex() == i
                        && mHighlighted.getX() == e.getX();
                // A selected point is only enlarged here; the library instead draws highlight
                // lines through it.
                float radius = dp(set.getCircleRadius()) * (selected ? 1.5f : 1f);
                mPaint.setColor(set.getColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), radius, mPaint);
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(format(set.getValueFormatter(), e.getY()), px(e.getX()),
                        py(e.getY()) - radius - dp(2), mPaint);
            }
        }
    }
}
