package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: a line's entries, with the line's width and the radius of the
 * circles on its points (both in dp).
 */
public class LineDataSet extends DataSet<Entry> {
    private float mCircleRadius = 4f;
    private float mLineWidth = 2.5f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }
}
