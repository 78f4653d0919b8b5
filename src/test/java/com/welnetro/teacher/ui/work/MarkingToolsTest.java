/*
 * Covers the tools on the marking screen and the push report, each reached through the screens a
 * teacher taps. overview opens the push 1 overview, markFromOverview taps an item into
 * ReadQuestionActivity and clicks its jump grid open, and grid builds that FilterActivity from the
 * started intent. The annotated image, the shared answer and the marks are checked on the server
 * with Screens.get. The report charts, the homework filters and the status colours are checked on
 * screen. count and text are the small readers every test here uses.
 */
package com.welnetro.teacher.ui.work;

import static com.welnetro.teacher.testing.Screens.find;
import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.report.ReportFormActivity;
import com.welnetro.teacher.ui.report.StudentListFragment;
import com.welnetro.teacher.widget.SubmitButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.panpf.sketch.SketchImageView;
import unnamed.PrefsHelper;

/** J10's tools on the marking screen (the jump grid, annotating an answer's image, sharing a good answer), J12's report tabs, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MarkingToolsTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Before
    public void logIn() {
        Screens.login("zhangwei", "123456");
    }

    /** J9's overview of push 1, by question or by student. */
    private static PapersTaskListFragment overview(boolean byStudent) {
        // The extras match the ones the work list puts when its push 1 item is clicked.
        PapersTaskListFragment overview = Screens.open("readlist", new Intent().putExtra("paperid", 1).putExtra("pushid", 1).putExtra("title", "七年级数学第一单元测试"));
        // The question tab loads first; switching to the student tab reloads it, and 7 rows means
        // the tasks of the push arrived.
        waitFor(() -> count(overview.requireView()) > 0);
        if (byStudent) {
            overview.requireView().findViewById(R.id.radio_single).performClick();
            waitFor(() -> count(overview.requireView()) == 7);
        }
        return overview;
    }

    /** The marking screen that a tap on an item of the overview opens, and its jump grid opened. */
    private static ReadQuestionActivity markFromOverview(boolean byStudent, int position) {
        PapersTaskListFragment overview = overview(byStudent);
        RecyclerView list = overview.requireView().findViewById(R.id.recyclerView);
        (byStudent ? row(list, position) : ((ViewGroup) row(list, 0).findViewById(R.id.grid_item)).getChildAt(position)).performClick();
        Intent intent = shadowOf(overview.requireActivity()).getNextStartedActivity();
        ReadQuestionActivity activity = Robolectric.buildActivity(ReadQuestionActivity.class, intent).setup().get();
        // The index text shows once the screen has loaded; only then is the filter clicked, which
        // starts the FilterActivity that grid builds.
        waitFor(() -> text(activity, R.id.text_index).length() > 0);
        activity.findViewById(R.id.text_filter).performClick();
        return activity;
    }

    private static View grid(ReadQuestionActivity marking) {
        // Builds FilterActivity from the next intent the marking screen started and returns its
        // window's root view for searching.
        return Robolectric.buildActivity(FilterActivity.class, shadowOf(marking).getNextStartedActivity()).setup().get().getWindow().getDecorView();
    }

    /**
     * Returns 0 while the list has no adapter yet, so waits on it can run before the first load
     * without throwing.
     */
    static int count(View in) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) in.findViewById(R.id.recyclerView)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Accepts a View or an Activity; any other argument throws ClassCastException.
     */
    static String text(Object in, int id) {
        View view = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    @Test
    public void anAnnotatedAnswerImageIsUploadedIntoTheMark() {
        // question 14 for all students: 刘洋's answer is a picture, which opens the annotation screen
        ReadQuestionActivity marking = markFromOverview(false, 1);
        // The comment already stored for this answer shows before anything is changed.
        assertEquals("排列缺少不等号", text(marking, R.id.edit_comment));
        // Tapping the answer picture starts EditImageActivity with the picture's URL.
        find(marking.findViewById(R.id.viewPager), SketchImageView.class).performClick();
        Intent edit = shadowOf(marking).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8090/files/answer1.png", edit.getStringExtra("url"));
        EditImageActivity editor = Robolectric.buildActivity(EditImageActivity.class, edit).setup().get();
        // After mEditBtn, the three touch events form one stroke from (20,20) through (80,60) to
        // (120,90), 10 ms apart; then mBtn is pressed and the editor must finish.
        editor.findViewById(R.id.mEditBtn).performClick();
        long t = SystemClock.uptimeMillis();
        editor.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        editor.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        editor.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
        editor.findViewById(R.id.mBtn).performClick();
        waitFor(editor::isFinishing);
        // a picture that never loaded is not uploaded: the screen stays with its controls shown again
        EditImageActivity unloaded = Robolectric.buildActivity(EditImageActivity.class, new Intent(edit).putExtra("url", "http://127.0.0.1:8090/files/none.png")).setup().get();
        unloaded.findViewById(R.id.mEditBtn).performClick();
        unloaded.findViewById(R.id.mBtn).performClick();
        // Right after mBtn the back button is hidden; the wait then needs it and mBtn visible
        // again, and the screen must not finish.
        assertEquals(View.GONE, unloaded.findViewById(R.id.btnBack).getVisibility());
        waitFor(() -> unloaded.findViewById(R.id.btnBack).getVisibility() == View.VISIBLE && unloaded.findViewById(R.id.mBtn).getVisibility() == View.VISIBLE);
        assertFalse(unloaded.isFinishing());

        // bus 1005 puts the uploaded picture into the comment, which a new mark sends to the server
        String comment = text(marking, R.id.edit_comment);
        // The comment gains an img tag pointing at a .jpg under files/ after the old text; the URL
        // is cut out between "http" and the last quote.
        assertTrue(comment, comment.matches("排列缺少不等号<img src=\"http://127.0.0.1:8090/files/[^\"]+\\.jpg\" />"));
        String url = comment.substring(comment.indexOf("http"), comment.lastIndexOf('"'));
        // The stored file, fetched by its path from files/ on, must be longer than 100 characters.
        assertTrue(Screens.get(url.substring(url.indexOf("files/"))).length() > 100);
        ((TextView) marking.findViewById(R.id.edit_score)).setText("7");
        // A score of 7 is marked so that the comment with the image is sent with the mark.
        marking.findViewById(R.id.btn_mark).performClick();
        // the student grid jumps to 吴敏's answer
        View students = grid(marking);
        RecyclerView names = find(students, RecyclerView.class);
        // The first 5 rows of the student grid are scanned for 吴敏; that click moves the marking
        // screen to index 3/5.
        for (int i = 0; i < 5; i++) if (text(row(names, i), R.id.btn_student).equals("吴敏")) row(names, i).findViewById(R.id.btn_student).performClick();
        waitFor(() -> text(marking, R.id.text_index).equals("3/5"));
        marking.findViewById(R.id.btn_submit).performClick();
        waitFor(marking::isFinishing);
        // After submitting, the saved answers of task 5001 must contain the uploaded image URL.
        assertTrue(Screens.get("api/TeacherRead/GetAnswerByTaskId?taskid=5001").contains(url));
    }

    @Test
    public void aGoodAnswerPickedFromTheQuestionGridIsShared() {
        // 赵磊's paper (task 5003): the grid of its question groups jumps to question 13
        ReadQuestionActivity marking = markFromOverview(true, 2);
        // The grid is a ScrollView with one child holding group headers and cells alternately:
        // child 2 holds the second group's title and totals, and child 3 holds its cells.
        ViewGroup groups = (ViewGroup) find(grid(marking), ScrollView.class).getChildAt(0);
        assertEquals("二、解答题", ((TextView) ((ViewGroup) groups.getChildAt(2)).getChildAt(0)).getText().toString());
        assertEquals("(共2题,共20.0分)", ((TextView) ((ViewGroup) groups.getChildAt(2)).getChildAt(1)).getText().toString());
        ((ViewGroup) groups.getChildAt(3)).getChildAt(0).performClick();
        // The first cell of that group jumps to index 3/4, question 13.
        waitFor(() -> text(marking, R.id.text_index).equals("3/4"));

        // 分享 puts the answer on the question's page; a second share of it is refused
        marking.findViewById(R.id.btn_share).performClick();
        // The first share must toast success and put the answer on question 13's page; the second
        // share of the same answer gets a different toast.
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.get("home/question?id=13&PapersID=1").contains("赵磊：x=2"));
        marking.findViewById(R.id.btn_share).performClick();
        waitFor(() -> "该作答已分享".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J12 as the rank icon of J8 opens it: push 1, classes 101 and 102. */
    @Test
    public void theReportOfAPushShowsWrongQuestionRatesAndScoreBands() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportFormActivity.class)
                .putExtra("paperId", 1).putExtra("paperName", "七年级数学第一单元测试").putExtra("pushId", 1);
        ReportFormActivity activity = Robolectric.buildActivity(ReportFormActivity.class, intent).setup().get();
        // Fragment 1 of the manager is taken as the wrong-question page and fragment 2 as the
        // score bands, so these indices depend on the order the activity adds its fragments.
        View wrong = activity.getSupportFragmentManager().getFragments().get(1).requireView();
        LineChart chart = wrong.findViewById(R.id.linChart);
        waitFor(() -> chart.getData() != null);
        // all classes: 5 handed in; wrong on questions 1-4: 2, 2, 2, 4 of them
        assertEquals(1, chart.getData().getDataSetCount());
        // Wrong rates of the single data set: 2 of 5 is 40% for entries 0-2, and 4 of 5 is 80% for
        // entry 3.
        for (int i = 0; i < 4; i++) assertEquals(i < 3 ? 40f : 80f, chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.01f);
        assertEquals("答题人数: 5", text(wrong, R.id.text_count));
        assertEquals("错题人数: 2", text(wrong, R.id.text_error));
        // The page under the chart starts at question 11 for teams 101 and 102.
        assertEquals("http://127.0.0.1:8090/home/ErrorQuestionRepot?questionid=11&teamid=101,102&pushid=1",
                shadowOf((WebView) wrong.findViewById(R.id.webView)).getLastLoadedUrl());
        // question 4 picked on the chart; its wrong students open as a list
        chart.highlightValue(4f, 0);
        // Highlighting x 4 on data set 0 moves the wrong count to 4, and btn_error_detail then
        // lists those 4 students.
        assertEquals("错题人数: 4", text(wrong, R.id.text_error));
        wrong.findViewById(R.id.btn_error_detail).performClick();
        StudentListFragment list = Screens.open("studentList", shadowOf(activity).getNextStartedActivity());
        assertEquals(4, count(list.requireView()));
        // class 102 checked beside the combined line draws its own line
        ((CheckBox) ((ViewGroup) wrong.findViewById(R.id.lfl_team)).getChildAt(2)).setChecked(true);
        // Child 2 of the team layout is checked as class 102; a second data set appears whose
        // first point is 50%.
        assertEquals(2, chart.getData().getDataSetCount());
        assertEquals(50f, chart.getData().getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.01f);

        // score bands of the marked papers: 刘洋 and 吴敏 at 90-100%, the other under 60%
        View bands = activity.getSupportFragmentManager().getFragments().get(2).requireView();
        PieChart pie = bands.findViewById(R.id.pieChart);
        waitFor(() -> pie.getData() != null);
        // Two bands are drawn, the first labelled 90%-100%, and the list below holds 2 rows.
        assertEquals(2, pie.getData().getDataSet().getEntryCount());
        assertEquals("90%-100%", pie.getData().getDataSet().getEntryForIndex(0).getLabel());
        assertEquals(2, count(bands));
        // one class picked: its own bands
        bands.findViewById(R.id.text_grade).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        waitFor(() -> pie.getData().getDataSet().getEntryCount() == 1);
        pie.highlightValue(0f, 0);
        assertEquals(1, count(bands));
        assertEquals("吴敏", text(row(bands.findViewById(R.id.recyclerView), 0), R.id.text_name));
    }

    /** J8's search and date range reach E36 beside the read status: 已批阅 holds push 5 (from 2024-10-28) of 八年级数学期中考试. */
    @Test
    public void homeworkFiltersNarrowTheServersList() {
        ReadPapersFragment work = Screens.open("work");
        RecyclerView list = work.requireActivity().findViewById(R.id.recyclerView);
        work.requireView().findViewById(R.id.radio_ypy).performClick();
        // The 已批阅 tab must hold push 5 alone, read 2/2, before any filter is tried.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.text_read).equals("2/2"));
        ((EditText) work.requireView().findViewById(R.id.edit_search)).setText("单元");
        work.requireView().findViewById(R.id.iv_search).performClick();
        // A search word not in that push's title empties the list.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        ((EditText) work.requireView().findViewById(R.id.edit_search)).setText("期中");
        // With 期中 searched again, 27 to 29 October keeps push 5, which starts on the 28th, and 29
        // to 31 drops it.
        pickDays(work, 27, 29);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        pickDays(work, 29, 31);
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    /** From day to day of October 2024 in the date dialog. */
    private static void pickDays(ReadPapersFragment work, int from, int to) {
        // The date dialog is the latest dialog; radio_start and radio_end choose which bound each
        // updateDate sets, and month 9 is October because DatePicker months count from 0.
        work.requireView().findViewById(R.id.iv_time).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        DatePicker days = find(dialog, DatePicker.class);
        RadioGroup bound = dialog.findViewById(R.id.group_time);
        bound.check(R.id.radio_start);
        days.updateDate(2024, 9, from);
        bound.check(R.id.radio_end);
        days.updateDate(2024, 9, to);
        // Both bounds are set before confirming, so the list reloads once with the new range.
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** J9 refuses a student who hasn't handed in; J11 colours each question by its mark (task 5002: right, wrong, wrong, part). */
    @Test
    public void statusesDecideTheOverviewsBranchAndTheResultsColours() {
        PapersTaskListFragment overview = overview(true);
        // Row 3's student is still answering, so the click only toasts and starts nothing, and the
        // next started intent is null.
        row(overview.requireView().findViewById(R.id.recyclerView), 3).performClick(); // 答题中
        assertEquals("学生未交卷", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(overview.requireActivity()).getNextStartedActivity());

        ReadDetailFragment detail = Screens.open("detail", new Intent().putExtra("paperName", "七年级数学第一单元测试").putExtra("taskId", 5002)
                .putExtra("paperId", 1).putExtra("pushId", 1).putExtra("status", 2));
        ViewGroup groups = detail.requireView().findViewById(R.id.layout_groups);
        // 4 children means two groups, each a header followed by its row of cells.
        waitFor(() -> groups.getChildCount() == 4);
        int[] colours = {R.color.state_right, R.color.state_error, R.color.state_error, R.color.state_half};
        for (int q = 0; q < 4; q++) {
            // q / 2 * 2 + 1 picks each group's cells child (questions 0 and 1 go to child 1, 2 and
            // 3 to child 3), and q % 2 picks the cell within it; the expected colours follow task
            // 5002's right, wrong, wrong, part.
            SubmitButton cell = (SubmitButton) ((ViewGroup) groups.getChildAt(q / 2 * 2 + 1)).getChildAt(q % 2);
            assertEquals(PrefsHelper.getColor(colours[q]), cell.getColorDefault());
        }
    }
}
