package com.github.mikephil.charting.data;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: one bar, at x with height y.
 */
public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
