/*
 * Fills a bar chart with one data set in a single colour, shows each bar's label from a list
 * indexed by its x value, and turns off the chart's description text.
 */
package unnamed;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/** Puts one set of bars (entry i at x = i) into a bar chart, with the x labels under the bars. */
public final class BarChartHelper {
    private final BarChart chart;

    public BarChartHelper(BarChart chart) {
        this.chart = chart;
    }

    public void setData(List<String> labels, List<BarEntry> entries, int color) {
        BarDataSet dataSet = new BarDataSet(entries, "");
        dataSet.setColor(color);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps axis labels at whole x values, so each label lines up with one bar.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The value is truncated: 2.0 gives labels.get(2), while an index below zero or at
                // or past labels.size() gives an empty label. The list is read each time a label
                // is drawn.
                int index = (int) value;
                return index >= 0 && index < labels.size() ? labels.get(index) : "";
            }
        });
        chart.getDescription().setEnabled(false);
        chart.setData(new BarData(dataSet));
    }
}
