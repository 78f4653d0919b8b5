/*
 * Robolectric test of pushing a paper, walking the push form as a teacher would. It submits early
 * to check the form's order of checks: grade first, then at least one class. It then picks
 * classes, groups and students, including a tick made while a search is active and a tick on the
 * 全选 row. It checks that changing the grade clears the chosen students. It then redoes the choice,
 * sets the times and submits, expecting the activity to finish, a success toast and a start of
 * MyPushActivity. Grade picks go through a dialog's RecyclerView, via the click helper.
 */
package com.welnetro.teacher.ui.work;

import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushPaperTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /** J14: school preselected, grade, class, group and students picked, times set; the push reaches the server. */
    @Test
    public void pushesThePaperToTheChosenStudents() {
        Screens.login("zhangwei", "123456");
        // Extras for paper 1; the school field then fills in with no click.
        Intent start = new Intent().putExtra("name", "七年级数学第一单元测试").putExtra("paperId", 1);
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, start).setup().get();
        TextView school = activity.findViewById(R.id.tv_select_school);
        waitFor(() -> school.getText().toString().equals("第一实验中学"));

        activity.findViewById(R.id.btn_submit).performClick();
        // Nothing is chosen yet, so the grade is the first thing checked.
        assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_select_grade).performClick();
        // The grade list sits in a dialog, so its RecyclerView is searched for in the latest
        // dialog's decor view; row 1 is 七年级.
        click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 1); // 七年级
        RecyclerView classes = activity.findViewById(R.id.rvClass);
        waitFor(() -> classes.getAdapter().getItemCount() == 2);
        activity.findViewById(R.id.btn_submit).performClick();
        // With a grade chosen, the next check is at least one class.
        assertEquals("请至少选择一个班", ShadowToast.getTextOfLatestToast());

        row(classes, 0).findViewById(R.id.cb_push).performClick(); // 1班
        RecyclerView groups = activity.findViewById(R.id.rvGroup);
        // Row 0 of the groups is a header, so two groups give three rows.
        waitFor(() -> groups.getAdapter().getItemCount() == 3); // header + 2 groups
        row(groups, 1).findViewById(R.id.cb_group).performClick(); // 第一组
        RecyclerView members = activity.findViewById(R.id.rvMember);
        // The member list starts with a 全选 row, so 第一组's two students give three rows.
        waitFor(() -> members.getAdapter().getItemCount() == 3); // 全选 + 2 students
        row(groups, 2).findViewById(R.id.cb_group).performClick(); // 第二组 in, then out again
        // Ticking 第二组 adds its two students (5 rows); unticking it drops them again.
        waitFor(() -> members.getAdapter().getItemCount() == 5);
        row(groups, 2).findViewById(R.id.cb_group).performClick();
        // The drop back to 3 is checked with no wait.
        assertEquals(3, members.getAdapter().getItemCount());
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("赵磊");
        activity.findViewById(R.id.iv_search).performClick();
        // While the search is active, 赵磊 is the only row, at position 0.
        row(members, 0).findViewById(R.id.cb_student).performClick(); // 赵磊, ticked while searching
        search.setText("");
        activity.findViewById(R.id.iv_search).performClick();
        // With the search cleared, the rows are 全选, 刘洋, 赵磊. Only 赵磊 keeps the tick made while
        // searching, so 全选 is off.
        assertFalse(((CheckBox) row(members, 0).findViewById(R.id.cb_student)).isChecked()); // 全选
        assertFalse(((CheckBox) row(members, 1).findViewById(R.id.cb_student)).isChecked()); // 刘洋
        assertTrue(((CheckBox) row(members, 2).findViewById(R.id.cb_student)).isChecked());
        // Ticking 全选 selects both students of 第一组, so the selected list holds 2.
        row(members, 0).findViewById(R.id.cb_student).performClick(); // 全选
        assertEquals("已选1个班", ((TextView) activity.findViewById(R.id.tv_select_class_count)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvSelected)).getAdapter().getItemCount());
        // another grade starts the students over; back to 七年级 to push
        activity.findViewById(R.id.ll_select_grade).performClick();
        // 八年级 has one class, and switching to it empties the selected students and resets the
        // count label.
        click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 2); // 八年级
        waitFor(() -> classes.getAdapter().getItemCount() == 1);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvSelected)).getAdapter().getItemCount());
        assertEquals("请选择", ((TextView) activity.findViewById(R.id.tv_select_student_count)).getText().toString());
        activity.findViewById(R.id.ll_select_grade).performClick();
        click(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class), 1); // 七年级
        waitFor(() -> classes.getAdapter().getItemCount() == 2);
        // The earlier choices were cleared by the grade change, so class, group and 全选 are ticked
        // again.
        row(classes, 0).findViewById(R.id.cb_push).performClick();
        waitFor(() -> groups.getAdapter().getItemCount() == 3);
        row(groups, 1).findViewById(R.id.cb_group).performClick();
        waitFor(() -> members.getAdapter().getItemCount() == 3);
        row(members, 0).findViewById(R.id.cb_student).performClick(); // 全选

        ((TextView) activity.findViewById(R.id.tv_start_time)).setText("2030-01-01 08:00:00");
        ((TextView) activity.findViewById(R.id.tv_end_time)).setText("2030-01-08 18:00:00");
        activity.findViewById(R.id.btn_submit).performClick();
        // A successful push finishes the activity, so the test waits for that before reading the
        // toast and the started intent.
        waitFor(() -> activity.isFinishing());
        // Two students: the pair from 第一组 ticked with 全选.
        assertEquals("推送成功，共推送给 2 名学生", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyPushActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Clicks one row, then calls waitFor with a condition that is already true before the test
     * goes on.
     */
    static void click(RecyclerView list, int position) {
        row(list, position).performClick();
        waitFor(() -> true);
    }
}
