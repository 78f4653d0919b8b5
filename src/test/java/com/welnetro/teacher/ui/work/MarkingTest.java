package com.welnetro.teacher.ui.work;

import static com.welnetro.teacher.ui.work.PaperScreens.row;
import static com.welnetro.teacher.ui.work.PaperScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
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

    @Before
    public void logIn() {
        PaperScreens.login("zhangwei", "123456");
    }

    /** FragmentActivity with the "fragment" key and the extras its callers pass. */
    static FragmentActivity open(String fragment, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fragment", fragment);
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void homeworkToMarkListsTheTeachersPushesByReadStatus() {
        FragmentActivity activity = open("work");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // 未批阅 (the default): push 3, to start in 2030, nothing submitted yet
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("八年级数学期中考试", text(row(list, 0), R.id.text_name));
        assertEquals("0/2", text(row(list, 0), R.id.text_submit));

        // 批阅中: push 1, 5 of 7 submitted, 3 marked
        activity.findViewById(R.id.radio_pyz).performClick();
        waitFor(() -> text(row(list, 0), R.id.text_name).equals("七年级数学第一单元测试"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("5/7", text(row(list, 0), R.id.text_submit));
        assertEquals("3/7", text(row(list, 0), R.id.text_read));

        // an item opens the marking overview of its push (J9)
        row(list, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("readlist", next.getStringExtra("fragment"));
        assertEquals(1, next.getIntExtra("paperid", 0));
        assertEquals(1, next.getIntExtra("pushid", 0));
    }

    @Test
    public void theMarkingOverviewListsQuestionsToMarkAndStudentsByStatus() {
        FragmentActivity activity = open("readlist", "paperid", 1, "pushid", 1, "title", "七年级数学第一单元测试");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // by question: only the group of questions a teacher marks (13, 14), a cell opens mode 1
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("二、解答题", text(row(list, 0), R.id.text_name));
        assertEquals("共2小题", text(row(list, 0), R.id.text_count));
        ((android.view.ViewGroup) row(list, 0).findViewById(R.id.grid_item)).getChildAt(0).performClick();
        Intent question = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(1, question.getIntExtra("mode", 0));
        assertEquals(13L, ((com.welnetro.teacher.vo.entity.QuestionGroup.Question) question.getParcelableExtra("question")).getID());

        // by student: the push's 7 tasks; 待批阅 opens mode 2 for the task, 批阅完成 the student's result
        activity.findViewById(R.id.radio_single).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("赵磊    七年级 七年级1班", text(row(list, 2), R.id.text_name));
        assertEquals("待批阅", text(row(list, 2), R.id.text_state));
        row(list, 2).performClick();
        Intent task = shadowOf(activity).getNextStartedActivity();
        assertEquals(2, task.getIntExtra("mode", 0));
        assertEquals(5003, task.getIntExtra("taskId", 0));
        row(list, 0).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals("detail", result.getStringExtra("fragment"));
        assertEquals(5001, result.getIntExtra("taskId", 0));
    }
}
