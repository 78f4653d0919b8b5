/*
 * Adds students to push 1 through ExamPaperAddActivity against the server from SchoolServerRule.
 * The grade spinner must load four grades. Switching to the second grade and back to the first
 * checks that the student list follows the cascade, showing four students and then one. Once
 * loading has settled, the only student is checked and submitted: the first submit adds one, and a
 * repeat is refused as a duplicate. PushDetailsActivity, opened with the same intent, must then
 * list eight rows.
 */
package com.welnetro.teacher.ui.inner;

import static com.welnetro.teacher.testing.Screens.waitFor;

import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.work.PushDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddStudentsToPushTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /** J16: school, grade and class cascade to the class's students; the checked ones join the push, once. */
    @Test
    public void addsTheCheckedStudentsToThePush() {
        Screens.login("zhangwei", "123456");
        // The same pushid extra is reused to open the push details at the end.
        Intent start = new Intent().putExtra("pushid", 1);
        ExamPaperAddActivity activity = Robolectric.buildActivity(ExamPaperAddActivity.class, start).setup().get();
        Spinner grades = activity.findViewById(R.id.spGrade);
        waitFor(() -> grades.getAdapter() != null && grades.getAdapter().getCount() == 4); // 六、七、八、九年级
        RecyclerView students = activity.findViewById(R.id.recyclerView);
        grades.setSelection(1); // 七年级: 1班 first
        waitFor(() -> students.getAdapter().getItemCount() == 4);
        grades.setSelection(0); // 六年级: 1班 with one student
        waitFor(() -> students.getAdapter().getItemCount() == 1);
        // The wait lasts at least one second and until refreshing stops, so a late reload does not
        // land after the student row is clicked.
        long settled = System.currentTimeMillis() + 1000; // the spinners' cascade may reload the class once more
        waitFor(() -> System.currentTimeMillis() > settled && !((SwipeRefreshLayout) activity.findViewById(R.id.refreshLayout)).isRefreshing());

        Screens.row(students, 0).performClick();
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "添加成功，共 1 名学生".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting the same selection again must be refused, because the student is already in
        // the push.
        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "所选学生都已在该推送中".equals(ShadowToast.getTextOfLatestToast()));

        PushDetailsActivity details = Robolectric.buildActivity(PushDetailsActivity.class, start).setup().get();
        RecyclerView rows = details.findViewById(R.id.recyclerView);
        // The details of push 1 must now show eight rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 8);
    }
}
