/*
 * Follows marking of push 1 of paper 1: the work list by read status, the marking overview by
 * question and by student, marking one student's answers in ReadQuestionActivity, a student's
 * result with returning the task, and the ranked report. Results are checked on screen and also by
 * reading the server's JSON back with Screens.get. A test that marks or returns a task therefore
 * checks the server data it changed. open and markTask build screens from the same extras the
 * tested screens put into their own intents, so each test can start at its own screen.
 */
package com.welnetro.teacher.ui.work;

import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.FragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J8-J11: homework to mark, the marking overview, marking answers and a student's result. */
@RunWith(RobolectricTestRunner.class)
public class MarkingTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /**
     * Every test starts after this login.
     */
    @Before
    public void logIn() {
        Screens.login("zhangwei", "123456");
    }

    /** FragmentActivity with the "fragment" key and the extras its callers pass. */
    static FragmentActivity open(String fragment, Object... extras) {
        // The intent is built on the application context and always carries the "fragment" key;
        // the remaining arguments are name/value pairs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fragment", fragment);
        // Pairs are read two at a time, so an odd count of extras throws
        // ArrayIndexOutOfBoundsException, and a value that is neither Integer nor null nor String
        // throws ClassCastException; open("readlist", "paperid", 1, "title", "x") puts an int
        // paperid and a String title.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    /**
     * Text of a TextView found by id inside a row or root view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeworkToMarkListsTheTeachersPushesByReadStatus() {
        FragmentActivity activity = open("work");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list fills after loading, so the count is read only once the adapter exists and is
        // non-empty.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // 未批阅 (the default): push 3, to start in 2030, nothing submitted yet
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("八年级数学期中考试", text(row(list, 0), R.id.text_name));
        assertEquals("0/2", text(row(list, 0), R.id.text_submit));

        // 批阅中: push 1, 5 of 7 submitted, 3 marked
        activity.findViewById(R.id.radio_pyz).performClick();
        // The tab switch reloads the list; the wait is on the first row's name rather than the
        // count, because the count is 1 on both tabs.
        waitFor(() -> text(row(list, 0), R.id.text_name).equals("七年级数学第一单元测试"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("5/7", text(row(list, 0), R.id.text_submit));
        assertEquals("3/7", text(row(list, 0), R.id.text_read));

        // an item opens the marking overview of its push (J9)
        row(list, 0).performClick();
        // The row click starts FragmentActivity with the readlist fragment and the push's ids, the
        // same extras the next test passes to open.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("readlist", next.getStringExtra("fragment"));
        assertEquals(1, next.getIntExtra("paperid", 0));
        assertEquals(1, next.getIntExtra("pushid", 0));
    }

    @Test
    public void theMarkingOverviewListsQuestionsToMarkAndStudentsByStatus() {
        // These are the extras the work list's row click put, plus the title.
        FragmentActivity activity = open("readlist", "paperid", 1, "pushid", 1, "title", "七年级数学第一单元测试");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // by question: only the group of questions a teacher marks (13, 14), a cell opens mode 1
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("解答题", text(row(list, 0), R.id.text_name));
        assertEquals("共2小题", text(row(list, 0), R.id.text_count));
        ((android.view.ViewGroup) row(list, 0).findViewById(R.id.grid_item)).getChildAt(0).performClick();
        Intent question = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(1, question.getIntExtra("mode", 0));
        assertEquals(13L, ((com.welnetro.teacher.vo.entity.QuestionGroup.Question) question.getParcelableExtra("question")).getID());

        // by student: the push's 7 tasks; 待批阅 opens mode 2 for the task, 批阅完成 the student's result
        activity.findViewById(R.id.radio_single).performClick();
        // By student the list holds 7 rows, one per task of the push.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("赵磊    七年级 七年级1班", text(row(list, 2), R.id.text_name));
        assertEquals("待批阅", text(row(list, 2), R.id.text_state));
        // Row 2 still waits for marking and opens mode 2 for task 5003; row 0 is already marked
        // and opens the detail fragment for task 5001 instead.
        row(list, 2).performClick();
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, task.getIntExtra("mode", 0));
        assertEquals(5003, task.getIntExtra("taskId", 0));
        row(list, 0).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("detail", result.getStringExtra("fragment"));
        assertEquals(5001, result.getIntExtra("taskId", 0));
    }

    /**
     * Opens the mode 2 marking screen for one task of push 1 and returns only after the question
     * index shows, so callers can read the counts at once.
     */
    static ReadQuestionActivity markTask(int taskId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadQuestionActivity.class).putExtra("mode", 2)
                .putExtra("pushId", 1).putExtra("paperId", 1).putExtra("paperName", "七年级数学第一单元测试").putExtra("taskId", taskId);
        ReadQuestionActivity activity = Robolectric.buildActivity(ReadQuestionActivity.class, intent).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.text_index).length() > 0);
        return activity;
    }

    @Test
    public void markingAStudentsAnswerSavesTheDeductedScoreOnTheServer() {
        ReadQuestionActivity activity = markTask(5003);
        View root = activity.getWindow().getDecorView();
        // questions 11 and 12 are marked automatically, 13 by the teacher; 14 waits
        assertEquals("1/4", text(root, R.id.text_index));
        assertEquals("已批 3  未批 1", text(root, R.id.text_count));
        // only the comment of the marked question 13 changes, and it is sent too
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(2);
        ((TextView) activity.findViewById(R.id.edit_comment)).setText("步骤完整");
        // Question 13 is marked with a new comment only; its saved Fraction stays the full 10.
        activity.findViewById(R.id.btn_mark).performClick();
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Question 14 starts with an empty score box.
        assertEquals("", text(root, R.id.edit_score));
        // a negative score is deducted from the question's full 10
        ((TextView) activity.findViewById(R.id.edit_score)).setText("-2");
        ((TextView) activity.findViewById(R.id.edit_comment)).setText("缺少数轴");
        // Full 10 minus 2 gives the saved Fraction 8 with IsTrue 0, and the count moves to 4
        // marked, 0 unmarked.
        activity.findViewById(R.id.btn_mark).performClick();
        assertEquals("已批 4  未批 0", text(root, R.id.text_count));
        // Submitting finishes the activity, and only after that is the server read.
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);

        // The saved answers of task 5003 are read back as JSON and the data array is scanned for
        // questions 13 and 14; if either id is absent its variable stays null and the asserts
        // throw NullPointerException.
        String saved = Screens.get("api/TeacherRead/GetAnswerByTaskId?taskid=5003");
        com.google.gson.JsonObject q13 = null, q14 = null;
        for (com.google.gson.JsonElement e : com.google.gson.JsonParser.parseString(saved).getAsJsonObject().getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("QuestionId").getAsInt() == 13) q13 = e.getAsJsonObject();
            if (e.getAsJsonObject().get("QuestionId").getAsInt() == 14) q14 = e.getAsJsonObject();
        }
        assertEquals(10.0, q13.get("Fraction").getAsDouble(), 0);
        assertEquals("步骤完整", q13.get("Comment").getAsString());
        assertEquals(8.0, q14.get("Fraction").getAsDouble(), 0);
        assertEquals(0, q14.get("IsTrue").getAsInt());
        assertEquals("缺少数轴", q14.get("Comment").getAsString());
        assertEquals(true, q14.get("IsMarking").getAsBoolean());
    }

    @Test
    public void aStudentsResultShowsTheScoreAndCanBeReturned() {
        FragmentActivity activity = open("detail", "paperName", "七年级数学第一单元测试", "taskId", 5001, "paperId", 1, "pushId", 1, "status", 2);
        View root = activity.getWindow().getDecorView();
        // The summary line is written after the task loads, so it is awaited before its exact text
        // is compared.
        waitFor(() -> text(root, R.id.text_info).length() > 0);
        // 5 + 5 + 10 + 8: three answers right, one partly
        assertEquals("一共4题,共30.0分,正确3题,得分28.0", text(root, R.id.text_info));
        // 打回 returns the task to the student: it is open again on the server
        activity.findViewById(R.id.btn_back_work).performClick();
        // The return button hides after the return; the server's task list for task 5001 is then
        // checked for Status 0.
        waitFor(() -> activity.findViewById(R.id.btn_back_work).getVisibility() == View.GONE);
        assertTrue(Screens.get("api/TeacherRead/GetTaskList?Teacherid=1001&pushid=1&TaskId=5001").contains("\"TaskId\":5001,\"StudnetName\":\"刘洋\",\"Status\":0"));
    }

    @Test
    public void theReportOfAPushRanksTheStudents() {
        // ReportFormActivity is opened directly with the paper, its name and the push, without a
        // team.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.welnetro.teacher.ui.report.ReportFormActivity.class)
                .putExtra("paperId", 1).putExtra("paperName", "七年级数学第一单元测试").putExtra("pushId", 1);
        com.welnetro.teacher.ui.report.ReportFormActivity activity = Robolectric.buildActivity(com.welnetro.teacher.ui.report.ReportFormActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // ranked by score share of the full 30; unmarked and unsubmitted tasks follow
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("吴敏", text(row(list, 0), R.id.text_name));
        assertEquals("100%", text(row(list, 0), R.id.text_score));
        assertEquals("刘洋", text(row(list, 1), R.id.text_name));
        // 93.3% is 28.0 of the full 30 (28 / 30 = 0.9333, shown to one decimal), the score the
        // result test shows for task 5001 of 刘洋.
        assertEquals("93.3%", text(row(list, 1), R.id.text_score));
        // The last of the 7 rows has no answers to score.
        assertEquals("未答题", text(row(list, 6), R.id.text_score));
        // the report saved as a picture is the server's page of this push
        activity.findViewById(R.id.btn_save_report).performClick();
        // The save button starts an activity whose save-url extra is the server's report page for
        // this teacher, paper and push.
        assertEquals("http://127.0.0.1:8090/ReportFlower/RepotTaskList?TeacherType=0&Teacherid=1001&Teamid=null&Paperid=1&Pushid=1",
                shadowOf(activity).getNextStartedActivity().getStringExtra("save-url"));
    }
}
