package com.github.mikephil.charting.data;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: the bar sets of a bar chart.
 */
public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(dataSets);
    }
}
