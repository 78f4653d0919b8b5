/*
 * Drives the file distribution screen end to end against the server from SchoolServerRule. It logs
 * in, opens DispatcherActivity for file 2, and checks that submitting before a grade is picked is
 * refused with a toast. It then picks the second grade from the bottom sheet, ticks the push box
 * of the second class, checks that the counter reads one class, and submits. Last, it reads the
 * teacher's files straight through the API client and requires every returned file to have status
 * 1.
 */
package com.welnetro.teacher.ui.file;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.vo.entity.FileItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.TeacherApi;

/** J32, distribution: school, grade and classes picked, the file is sent to the checked classes. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherActivityTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void sendsTheFileToTheCheckedClass() {
        Screens.login("zhangwei", "123456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DispatcherActivity.class)
                .putExtra("fileId", 2).putExtra("title", "英语听力材料");
        DispatcherActivity activity = Robolectric.buildActivity(DispatcherActivity.class, start).setup().get();
        TextView school = activity.findViewById(R.id.tv_select_school);
        // The school label fills in asynchronously, so the test waits for the default school's
        // name before trying to submit.
        Screens.waitFor(() -> school.getText().toString().equals("第一实验中学"));
        activity.findViewById(R.id.btn_submit).performClick();
        // A school alone is not enough: submit must be refused with this toast until a grade is
        // chosen.
        assertEquals("请先选择年级", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_select_grade).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The test expects the grade RecyclerView to be the first child of the material
        // design_bottom_sheet container, so the cast fails if the sheet's layout changes.
        RecyclerView grades = (RecyclerView) ((ViewGroup) sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet)).getChildAt(0);
        // The view holder for row 1, the second grade, is non-null only once the grade list has
        // loaded and been laid out.
        Screens.waitFor(() -> grades.findViewHolderForAdapterPosition(1) != null);
        grades.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView classes = activity.findViewById(R.id.rvClass);
        Screens.waitFor(() -> classes.findViewHolderForAdapterPosition(1) != null);
        // The checkbox inside row 1 is clicked, not the row itself, and exactly one class must end
        // up counted.
        classes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_push).performClick();
        assertEquals("已选1个班", ((TextView) activity.findViewById(R.id.tv_select_class_count)).getText().toString());
        activity.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(() -> "分发成功".equals(ShadowToast.getTextOfLatestToast()));

        // the server now counts the file as distributed
        TeacherApi api = ApiClient.instance.getRetrofit().create(TeacherApi.class);
        // Page 0 of the teacher's files is fetched synchronously with blockingGet. Every item on
        // that page must now carry status 1, not only file 2.
        for (FileItem item : api.getTeacherFiles(0).blockingGet().getData()) {
            assertEquals(1, item.getStatus());
        }
    }
}
