package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Part of the MPAndroidChart 3.1 stand-in (JitPack only, not served by Maven Central), a small
 * working stand-in written from the app's calls: a set of bars.
 */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
