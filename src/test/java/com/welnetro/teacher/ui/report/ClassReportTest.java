/*
 * Walks the class homework report from the report type list to a class's papers, then to the
 * not-submitted students and to a paper's report. Each screen is built from the intent the
 * previous click started. next checks the target class of each intent before it is used. Rows are
 * read with text, and every list is read only after its adapter holds the expected count.
 */
package com.welnetro.teacher.ui.report;

import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ClassReportTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /** J17: report type 1 → the teacher's class roles → a class's papers → not-submitted list and the paper's report. */
    @Test
    public void classHomeworkReport() {
        Screens.login("zhangwei", "123456");
        ReportTypeFragment types = Screens.open("report", new Intent());
        types.requireView().findViewById(R.id.layout_report_type1).performClick();
        Intent group = next(types.requireActivity(), ReportGroupActivity.class);
        assertEquals(1, group.getIntExtra("report_type", 0));

        ReportGroupActivity groupActivity = Robolectric.buildActivity(ReportGroupActivity.class, group).setup().get();
        RecyclerView roles = groupActivity.findViewById(R.id.recyclerView);
        // The roles load after the screen is set up, so row checks start only once the adapter
        // holds all 5 rows.
        waitFor(() -> roles.getAdapter() != null && roles.getAdapter().getItemCount() == 5);
        assertEquals("班主任", text(row(roles, 0), R.id.text_role));
        // Row 3 is the class row whose class name and role are checked and then clicked to reach
        // that class's papers.
        View class103 = row(roles, 3);
        assertEquals("八年级1班", text(class103, R.id.text_class));
        assertEquals("数学老师", text(class103, R.id.text_role));
        class103.performClick();
        Intent papersIntent = next(groupActivity, ClassPapersActivity.class);

        ClassPapersActivity papersActivity = Robolectric.buildActivity(ClassPapersActivity.class, papersIntent).setup().get();
        RecyclerView papers = papersActivity.findViewById(R.id.recyclerView);
        waitFor(() -> papers.getAdapter() != null && papers.getAdapter().getItemCount() == 2);
        View upcoming = row(papers, 0); // push 3 (from 2030): nobody has handed in
        assertEquals("0/2", text(upcoming, R.id.text_submit));
        assertEquals("白卷名单", text(upcoming, R.id.btn_submit_students));
        upcoming.findViewById(R.id.btn_read_students).performClick();
        // The student-list start comes after a load, so the intent is only peeked until it exists,
        // then taken and checked by next.
        waitFor(() -> shadowOf(papersActivity).peekNextStartedActivity() != null);
        Intent students = next(papersActivity, com.welnetro.teacher.ui.FragmentActivity.class);
        assertEquals("studentList", students.getStringExtra("fragment"));
        assertEquals(2, students.getIntExtra("type", 0));
        assertEquals(2, ((ArrayList<?>) students.getSerializableExtra("list")).size());
        // Screens.open builds the studentList fragment from that same intent; its title must equal
        // the label of the button that opened it, and it lists the 2 students carried in the list
        // extra.
        StudentListFragment list = Screens.open("studentList", students);
        assertEquals(text(upcoming, R.id.btn_read_students), text(list.requireView(), R.id.text_title));
        assertEquals(2, ((RecyclerView) list.requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        row(papers, 1).performClick(); // push 5
        Intent report = next(papersActivity, ReportFormActivity.class);
        assertEquals(5, report.getIntExtra("pushId", 0));
        // teamId 103 is carried from the class row chosen on the roles screen, and type 2 matches
        // the type extra of the student list.
        assertEquals(103, report.getIntExtra("teamId", 0));
        assertEquals(2, report.getIntExtra("type", 0));
    }

    /**
     * Pops the next started intent and fails unless it targets expected; if nothing was started,
     * getComponent on null throws NullPointerException rather than failing an assertion.
     */
    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Text of a TextView found by id inside a row or screen view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
