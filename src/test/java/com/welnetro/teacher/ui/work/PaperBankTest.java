/*
 * Robolectric test of the paper bank fragment against the rule's server. It opens the fragment
 * through Screens and waits for the first page of papers. It then filters by grade and checks the
 * newest paper comes first. Finally it reads, in order, the intents started by a row click, the
 * row's push button and the my-pushes button.
 */
package com.welnetro.teacher.ui.work;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.WebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaperBankTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /** J13: the paper bank lists the papers of the teacher's schools, filters by grade and opens preview, push and my pushes. */
    @Test
    public void paperBankListsFiltersAndOpensThePaper() {
        Screens.login("zhangwei", "123456");
        // The paper bank is a fragment, so it is opened through Screens under the key "paper", and
        // its views come from requireView().
        PaperListFragment fragment = Screens.open("paper", new Intent());
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The adapter can still be null while the fragment loads, so the null check comes before
        // the count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 5);
        // An exact five: the first page is short of 20, so it has no footer row to count.
        assertEquals(5, rows(list));

        ((Spinner) root.findViewById(R.id.sp_grade)).setSelection(2); // 七年级
        // The condition is already true, so this waitFor waits on nothing; the search click comes
        // after it.
        waitFor(() -> true);
        root.findViewById(R.id.img_search).performClick();
        // 七年级 leaves three papers.
        waitFor(() -> rows(list) == 3);
        View row = Screens.row(list, 0);
        // newest first: 七年级英语 Unit 1 练习 (2024-09-04)
        assertEquals("七年级英语 Unit 1 练习", ((TextView) row.findViewById(R.id.text_paper_name)).getText().toString());

        row.performClick();
        Intent preview = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL ends in the paper id of the first row, 4, which the push intent below
        // carries as well.
        assertEquals("http://127.0.0.1:8090/home/ExaminationPapers?id=4", preview.getStringExtra("url"));

        row.findViewById(R.id.btn_push).performClick();
        Intent push = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(PushActivity.class.getName(), push.getComponent().getClassName());
        // The default 0 differs from 4, so a missing paperId extra fails.
        assertEquals(4, push.getIntExtra("paperId", 0));

        root.findViewById(R.id.btn_my_push).performClick();
        // Only the end of the class name is checked here, unlike the full-name checks above.
        assertTrue(shadowOf(fragment.requireActivity()).getNextStartedActivity().getComponent().getClassName().endsWith("MyPushActivity"));
    }

    /** Rows the screen shows (a page of fewer than 20 has no load-more footer). */
    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }
}
