/*
 * Reads evaluations without changing them. One test goes from the teacher's lessons to a lesson's
 * evaluators, then to one evaluator's comment, per-criterion scores and bar chart. The other
 * starts from the lesson list, checks that a finished lesson cannot be opened, and views the
 * teacher's own finished evaluation. Both check the read-only state: disabled fields and a hidden
 * commit button. next builds each following activity from the intent the previous one started, and
 * size reads the quick adapter's data count; other tests in this package reuse both.
 */
package com.welnetro.teacher.ui.kxkl;

import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Evaluations read-only: J31 (my lessons, their evaluators, one's scores, the anonymous chart) and J30's finished one. */
@RunWith(RobolectricTestRunner.class)
public class MyLessonEvaluationJobTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule.
     */
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void readAnEvaluationOfMyLesson() {
        Screens.login("zhangwei", "123456");
        PkFragment fragment = Screens.open("examplesClasses");
        // This entry starts MyLessonEvaluationActivity, which next builds from the fragment's
        // host.
        fragment.requireView().findViewById(R.id.myLessonEvaluation).performClick();
        MyLessonEvaluationActivity mine = next(fragment.requireActivity(), MyLessonEvaluationActivity.class);
        RecyclerView lessons = mine.findViewById(R.id.recyclerView);
        waitFor(() -> size(lessons) == 2);   // zhangwei's lessons 1 and 4, newest first
        row(lessons, 1).performClick();

        EvaluationListActivity evaluators = next(mine, EvaluationListActivity.class);
        RecyclerView rows = evaluators.findViewById(R.id.recyclerView);
        waitFor(() -> size(rows) == 2);
        // detail_value shows an evaluator's total with a 分 suffix; the first row holds 84.
        assertEquals("84分", ((TextView) row(rows, 0).findViewById(R.id.detail_value)).getText().toString());
        row(rows, 0).performClick();   // 王芳's evaluation, the higher total first

        PkPageActivity page = next(evaluators, PkPageActivity.class);
        EditText comment = page.findViewById(R.id.pk_edit);
        // The comment arrives asynchronously, so the test waits for its exact text before checking
        // whether it can be edited.
        waitFor(() -> comment.getText().toString().equals("小组合作有序。"));
        assertFalse(comment.isEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.btn_commit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.add_attach_layout).getVisibility());

        // In read-only mode tv_score starts a separate details activity, whereas on the editable
        // page in EvaluateLessonJobTest it fills rv_multi on the same page.
        page.findViewById(R.id.tv_score).performClick();
        PkItemDetailsActivity scores = next(page, PkItemDetailsActivity.class);
        RecyclerView items = scores.findViewById(R.id.recycler_view);
        // The lesson has three criteria.
        waitFor(() -> size(items) == 3);
        EditText first = row(items, 0).findViewById(R.id.perspective_score);
        assertEquals("17", first.getText().toString());
        assertFalse(first.isEnabled());
        // The third criterion holds 34 while the first holds 17, so rows are read by position, not
        // assumed equal.
        assertEquals("34", ((EditText) row(items, 2).findViewById(R.id.perspective_score)).getText().toString());

        // The summary opens PkWebFormActivity, whose bar chart fills in once its data loads.
        page.findViewById(R.id.tv_summary).performClick();
        BarChart chart = next(page, PkWebFormActivity.class).findViewById(R.id.bar_chart);
        waitFor(() -> chart.getData() != null);
        // Two entries, one per evaluator, with totals 77 and 84; the 84 matches the total shown in
        // the evaluator list.
        assertEquals(2, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(77f, chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(84f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        // In this chart the name at index 1 is shown masked as "*老师".
        assertEquals("*老师", chart.getXAxis().getValueFormatter().getFormattedValue(1f));
    }

    @Test
    public void openMyFinishedEvaluationReadOnly() {
        Screens.login("zhangwei", "123456");
        PkFragment fragment = Screens.open("examplesClasses");
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> size(list) == 4);   // lessons 3, 2, 1, 4: 2 evaluated by zhangwei, 4 over without him
        // Tapping the finished lesson gives the toast and starts nothing, which the null check
        // that follows confirms.
        row(list, 3).performClick();
        assertEquals("该评课已经结束", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(fragment.requireActivity()).getNextStartedActivity());
        row(list, 1).performClick();

        PkDetailsActivity details = next(fragment.requireActivity(), PkDetailsActivity.class);
        TextView start = details.findViewById(R.id.page_start);
        // For a lesson this teacher has already evaluated, the button reads "查看评课" instead of
        // "开始评课".
        waitFor(() -> start.getText().toString().equals("查看评课"));
        start.performClick();
        waitFor(details::isFinishing);
        PkPageActivity page = next(details, PkPageActivity.class);
        EditText comment = page.findViewById(R.id.pk_edit);
        waitFor(() -> comment.getText().toString().equals("朗读到位。"));
        assertFalse(comment.isEnabled());
        assertEquals(View.GONE, page.findViewById(R.id.btn_commit).getVisibility());

        page.findViewById(R.id.tv_summary).performClick();
        BarChart chart = next(page, PkWebFormActivity.class).findViewById(R.id.bar_chart);
        waitFor(() -> chart.getData() != null);
        // Here the label at index 0 is shown as a full name, and the entry at index 1 holds 91.
        assertEquals("张伟", chart.getXAxis().getValueFormatter().getFormattedValue(0f));
        assertEquals(91f, chart.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
    }

    /**
     * Casts to BaseQuickAdapter, so it only works for lists driven by that adapter type.
     */
    static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Consumes the next intent started by from and builds the given activity type from it through
     * setup.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
