package com.github.mikephil.charting.components;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: a y axis, at the left or the right of the chart.
 */
public class YAxis extends AxisBase {
}
