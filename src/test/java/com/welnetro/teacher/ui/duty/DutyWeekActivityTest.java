/*
 * Logs in, opens the weekly duty chart and waits until the LineChart has data. It checks one data
 * set per class of the grade, their first-week values and the week labels on the x axis. Choosing
 * another week in the spinner must replace the chart data with a series that runs up to that week.
 */
package com.welnetro.teacher.ui.duty;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Spinners;
import com.welnetro.teacher.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J23: the weekly duty chart of the teacher's first grade, eye exercises, up to the chosen week. */
@RunWith(RobolectricTestRunner.class)
public class DutyWeekActivityTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void chartShowsEachClassOfTheGradeAndRedrawsForAnotherWeek() {
        Screens.login("zhangwei", "123456");
        DutyWeekActivity activity = Robolectric.buildActivity(DutyWeekActivity.class).setup().get();
        LineChart chart = activity.findViewById(R.id.line_chart);
        // The chart's data stays null until the server's answer has been applied.
        Screens.waitFor(() -> chart.getData() != null);

        LineData data = chart.getData();
        // Two data sets, one for each of the grade's two classes.
        assertEquals(2, data.getDataSetCount());
        assertEquals("七年级1班", data.getDataSetByIndex(0).getLabel());
        assertEquals("七年级2班", data.getDataSetByIndex(1).getLabel());
        assertEquals(7.5f, data.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001f);
        assertEquals(6.8f, data.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001f);
        // The formatter labels x index i with week i+1: index 0 gives week 1, and index 2 on the
        // last line gives week 3.
        assertEquals("第1周", chart.getXAxis().getValueFormatter().getFormattedValue(0f));

        // Position 2 is the third week. The wait compares by identity, because the redraw installs
        // a new data object.
        Spinners.choose(activity.findViewById(R.id.week_filter_select), 2);
        Screens.waitFor(() -> chart.getData() != data);
        // Three entries are weeks 1 to 3, one for each week up to the chosen one.
        assertEquals(3, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("第3周", chart.getXAxis().getValueFormatter().getFormattedValue(2f));
    }
}
