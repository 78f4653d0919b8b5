/*
 * Drives the class-management flow with SchoolServerRule in place. From the menu activity it
 * checks the apply-page intent, then feeds the class-list intent into ClassManagerActivity and
 * opens the first class. It checks that the count label matches the student adapter, resets the
 * first student's password through a confirmation dialog, and checks the task-page intent. Each
 * screen is built from the intent captured on the screen before it, so the steps must run in this
 * order. Screens.waitFor polls every asynchronous load before views are read.
 */
package com.welnetro.teacher.ui.inner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.AgentWebActivity;
import com.welnetro.teacher.ui.SavePicWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** J21: the teacher's classes, a class's students, a password reset and a student's task page; the apply page. */
@RunWith(RobolectricTestRunner.class)
public class ManagerListActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule.
     */
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /**
     * Waits until the recycler exists and has a bound holder at the given position, then looks it
     * up again so the caller gets whichever list is in the layout now; passing 1 demands at least
     * two bound rows.
     */
    private static RecyclerView list(ClassManagerActivity activity, int position) {
        Screens.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recyclerView);
            return list != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void classesStudentsResetAndPages() {
        Screens.login("zhangwei", "123456");
        // setup() runs the create, start and resume steps, so the menu's views exist before they
        // are clicked.
        ManagerListActivity menu = Robolectric.buildActivity(ManagerListActivity.class).setup().get();
        menu.findViewById(R.id.layoutApplyTeam).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call reads the
        // class-list intent, not this one.
        Intent apply = shadowOf(menu).getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8090/ApplyTeam/ApplyType?teacherid=1001", apply.getStringExtra("url"));
        menu.findViewById(R.id.layoutClassManager).performClick();
        Intent classes = shadowOf(menu).getNextStartedActivity();

        // The intent captured from the menu is passed in, so ClassManagerActivity receives the
        // extras the menu put on it.
        ClassManagerActivity activity = Robolectric.buildActivity(ClassManagerActivity.class, classes).setup().get();
        // Position 1 makes sure at least two classes are bound before the count check.
        RecyclerView list = list(activity, 1);
        assertTrue(list.getAdapter().getItemCount() > 1);
        // Tapping the first class loads its students; the count label stays empty until that load
        // ends, hence the wait on its text.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.waitFor(() -> activity.findViewById(R.id.tvCount) != null
                && ((TextView) activity.findViewById(R.id.tvCount)).getText().length() > 0);
        TextView count = activity.findViewById(R.id.tvCount);
        RecyclerView students = list(activity, 1);
        // The label must agree with the adapter: 4 student rows must read "班级人数:4人".
        assertEquals("班级人数:" + students.getAdapter().getItemCount() + "人", count.getText().toString());
        android.view.View first = students.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("刘洋", ((TextView) first.findViewById(R.id.studentName)).getText().toString());
        // The account view puts the login id on one line and the initial password on a second
        // line.
        assertEquals("s3001\n初始密码：103001", ((TextView) first.findViewById(R.id.studentAccount)).getText().toString());

        // btnOpera only opens a confirmation; the reset is sent from the positive button.
        first.findViewById(R.id.btnOpera).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("你确认要重置刘洋同学的密码为身份证后6位么？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // Waits for the dialog to close and the refresh to stop, so the same row is not clicked
        // while the list is still refreshing.
        Screens.waitFor(() -> !confirm.isShowing() && !refresh.isRefreshing());

        // The row view kept from before is reused; the info button puts its URL under "save-url",
        // not under "url" as the apply page does.
        first.findViewById(R.id.btnInfo).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavePicWebActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8090/StudentTask/TaskList?studentid=3001", info.getStringExtra("save-url"));
    }
}
