package com.welnetro.teacher.ui.work;

import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.report.ReportFormActivity;
import com.welnetro.teacher.ui.report.StudentListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J12: the wrong-question rates and the score bands of push 1 (classes 101 and 102), as the rank icon of J8 opens the report. */
@RunWith(RobolectricTestRunner.class)
public class PushReportTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void wrongQuestionRatesAndScoreBandsOfAPush() {
        Screens.login("zhangwei", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportFormActivity.class)
                .putExtra("paperId", 1).putExtra("paperName", "七年级数学第一单元测试").putExtra("pushId", 1);
        ReportFormActivity activity = Robolectric.buildActivity(ReportFormActivity.class, intent).setup().get();
        View wrong = activity.getSupportFragmentManager().getFragments().get(1).requireView();
        LineChart chart = wrong.findViewById(R.id.linChart);
        waitFor(() -> chart.getData() != null);
        // all classes: 5 handed in; wrong on questions 1-4: 2, 2, 2, 4 of them
        assertEquals(1, chart.getData().getDataSetCount());
        float[] rates = new float[4];
        for (int i = 0; i < 4; i++) rates[i] = chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY();
        assertEquals("[40.0, 40.0, 40.0, 80.0]", java.util.Arrays.toString(rates));
        assertEquals("答题人数: 5", text(wrong, R.id.text_count));
        assertEquals("错题人数: 2", text(wrong, R.id.text_error));
        WebView web = wrong.findViewById(R.id.webView);
        assertEquals("http://127.0.0.1:8090/home/ErrorQuestionRepot?questionid=11&teamid=101,102&pushid=1", shadowOf(web).getLastLoadedUrl());
        // question 4 picked on the chart; its wrong students open as a list
        chart.highlightValue(4f, 0);
        assertEquals("错题人数: 4", text(wrong, R.id.text_error));
        wrong.findViewById(R.id.btn_error_detail).performClick();
        Intent students = shadowOf(activity).getNextStartedActivity();
        assertEquals(10, students.getIntExtra("type", 0));
        StudentListFragment list = Screens.open("studentList", students);
        assertEquals(4, ((RecyclerView) list.requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // a class checked beside the combined line draws its own line
        ViewGroup teams = wrong.findViewById(R.id.lfl_team);
        assertEquals(3, teams.getChildCount());
        ((CheckBox) teams.getChildAt(2)).setChecked(true);
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(50f, chart.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.01f);

        // score bands of the marked papers: 刘洋 and 吴敏 at 90-100%, the other under 60%
        View bands = activity.getSupportFragmentManager().getFragments().get(2).requireView();
        PieChart pie = bands.findViewById(R.id.pieChart);
        waitFor(() -> pie.getData() != null);
        assertEquals(2, pie.getData().getDataSet().getEntryCount());
        assertEquals("90%-100%", pie.getData().getDataSet().getEntryForIndex(0).getLabel());
        RecyclerView names = bands.findViewById(R.id.recyclerView);
        assertEquals(2, names.getAdapter().getItemCount());
        // one class picked: its own bands
        assertEquals("所有班级", text(bands, R.id.text_grade));
        bands.findViewById(R.id.text_grade).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitFor(() -> pie.getData().getDataSet().getEntryCount() == 1);
        pie.highlightValue(0f, 0);
        assertEquals(1, names.getAdapter().getItemCount());
        assertEquals("吴敏", text(row(names, 0), R.id.text_name));
    }
}
