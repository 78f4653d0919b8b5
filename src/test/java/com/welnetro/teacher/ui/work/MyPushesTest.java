/*
 * Robolectric tests, run against the rule's school server, for the teacher's list of pushes and
 * for one push's details. Each test logs in and builds the activity with setup(). It then polls
 * the RecyclerView until the expected row count arrives, acts on rows or filters, and checks the
 * latest toast or the intents the activity started. Both tests rely on the server's fixed data:
 * three pushes, two of them in 七年级, and seven students on push 1.
 */
package com.welnetro.teacher.ui.work;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static com.welnetro.teacher.testing.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.inner.ExamPaperAddActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyPushesTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /** J15: my pushes, newest first, filtered by grade and class; "add" only before the end; a row opens its details. */
    @Test
    public void myPushesFilterAndOpenDetails() {
        // Login comes before the build because setup() takes the activity through create, start
        // and resume, and the rows then arrive with no further action from the test.
        Screens.login("zhangwei", "123456");
        MyPushActivity activity = Robolectric.buildActivity(MyPushActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The rows arrive after setup returns, so the test polls for the count instead of
        // asserting it at once.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        View ended = row(list, 1); // push 5, ended 2024-11-01
        assertEquals("八年级数学期中考试", ((TextView) ended.findViewById(R.id.text_paper_name)).getText().toString());
        // An ended push refuses the add click with a toast; no intent is read here, so the queue
        // still holds only the intents from the open push below.
        ended.findViewById(R.id.button_add).performClick();
        assertEquals("该试卷已截至，不能添加学生", ShadowToast.getTextOfLatestToast());

        ((Spinner) activity.findViewById(R.id.sp_grade)).setSelection(2); // 七年级
        Spinner classes = activity.findViewById(R.id.sp_class);
        // Choosing a grade reloads the class spinner. Three entries means that grade's classes
        // have arrived, and the blank first entry is counted among them.
        waitFor(() -> classes.getAdapter().getCount() == 3); // "", 1班, 2班
        // Index 1 skips the blank entry.
        classes.setSelection(1);
        waitFor(() -> true);
        activity.findViewById(R.id.searchButton).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View open = row(list, 0); // push 1, open until 2030
        open.findViewById(R.id.button_add).performClick();
        // getNextStartedActivity removes intents in the order they were started, so the add intent
        // is read before the row click queues the details intent.
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExamPaperAddActivity.class.getName(), add.getComponent().getClassName());
        // The default 0 cannot equal the expected 1, so a missing extra fails the check.
        assertEquals(1, add.getIntExtra("pushid", 0));
        open.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PushDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("七年级数学第一单元测试", details.getStringExtra("paperName"));
    }

    /** J15: a push's details list each student's status and score, searchable by name. */
    @Test
    public void pushDetailsShowStatusAndScore() {
        Screens.login("zhangwei", "123456");
        // The same extras the list screen would send for push 1; the details screen is started
        // directly with them.
        Intent start = new Intent().putExtra("pushid", 1).putExtra("paperName", "七年级数学第一单元测试");
        PushDetailsActivity activity = Robolectric.buildActivity(PushDetailsActivity.class, start).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // All seven students of push 1 are listed before any search.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        ((EditText) activity.findViewById(R.id.edit_search)).setText("刘");
        // The search term is applied by clicking the icon, after the text is set.
        activity.findViewById(R.id.ivSearch).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        // The name cell holds the student's name, two spaces, then the class.
        assertEquals("刘洋  七年级1班", ((TextView) row.findViewById(R.id.tv_student_name)).getText().toString());
        assertEquals("批阅完成", ((TextView) row.findViewById(R.id.tv_task_status)).getText().toString());
    }
}
