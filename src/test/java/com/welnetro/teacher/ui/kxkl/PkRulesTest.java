/*
 * Checks two rules behind the lesson screens. First, the school, type and search filters narrow
 * the list step by step; the filters chain, so the counts go 4, 3, 1, then 0. Second, a
 * half-finished evaluation, a comment plus one score, survives leaving the scoring page. The draft
 * test destroys the first PkPageActivity through its controller and builds a second one from the
 * same intent. That second page must show the comment, the single score and the total.
 */
package com.welnetro.teacher.ui.kxkl;

import static com.welnetro.teacher.testing.Screens.row;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static com.welnetro.teacher.ui.kxkl.MyLessonEvaluationJobTest.size;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.widget.SearchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The rules the lesson jobs rest on: the list's filters as E61 gets them, a draft kept when the page is left. */
@RunWith(RobolectricTestRunner.class)
public class PkRulesTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule.
     */
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void schoolTypeAndSearchNarrowTheLessons() {
        Screens.login("zhangwei", "123456");
        PkFragment fragment = Screens.open("examplesClasses");
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        waitFor(() -> size(list) == 4);
        // Each filter opens a popup that the shared pick helper from LessonsJobTest selects from.
        fragment.requireView().findViewById(R.id.schoolFilter).performClick();
        LessonsJobTest.pick("第一实验中学");
        waitFor(() -> size(list) == 3);   // lesson 3 is at the other school
        fragment.requireView().findViewById(R.id.typeFilter).performClick();
        LessonsJobTest.pick("研讨课");
        waitFor(() -> size(list) == 1);
        // The one lesson left after the school and type filters is checked by its name.
        assertEquals("勾股定理", ((TextView) row(list, 0).findViewById(R.id.kxkl_name)).getText().toString());
        // Screens.find locates the EditText inside the custom SearchView; no editor action is
        // sent, so the test expects the text change alone to refilter the list.
        Screens.find(fragment.requireView().findViewById(R.id.mSearchView), EditText.class).setText("函数");
        // Together with the school and type filters, the search leaves no lessons.
        waitFor(() -> size(list) == 0);
    }

    @Test
    public void scoresAndCommentKeptWhenThePageIsLeft() {
        Screens.login("zhangwei", "123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PkDetailsActivity.class).putExtra("id", 1);
        PkDetailsActivity details = Robolectric.buildActivity(PkDetailsActivity.class, open).setup().get();
        TextView start = details.findViewById(R.id.page_start);
        waitFor(() -> start.getText().toString().equals("开始评课"));
        start.performClick();
        waitFor(details::isFinishing);
        Intent pageIntent = shadowOf(details).getNextStartedActivity();

        // The ActivityController is kept so this page can be taken through pause, stop and destroy
        // later.
        ActivityController<PkPageActivity> first = Robolectric.buildActivity(PkPageActivity.class, pageIntent).setup();
        ((EditText) first.get().findViewById(R.id.pk_edit)).setText("板书工整");
        first.get().findViewById(R.id.tv_score).performClick();
        RecyclerView items = first.get().findViewById(R.id.rv_multi);
        // Three criteria must be bound before the first one is scored.
        waitFor(() -> size(items) == 3);
        ((EditText) row(items, 0).findViewById(R.id.perspective_score)).setText("18");
        first.get().findViewById(R.id.save_view).performClick();
        // Scoring one of three criteria leaves 2, so save warns instead of closing the panel.
        assertEquals("您还有2项未打分", ShadowToast.getTextOfLatestToast());
        // back closes the score panel first, and the page stays
        first.get().onBackPressed();
        // The score panel is the fragment tagged "kxkl_pk"; back hides it rather than finishing
        // the activity.
        waitFor(() -> first.get().getSupportFragmentManager().findFragmentByTag("kxkl_pk").isHidden());
        assertFalse(first.get().isFinishing());
        // Running the full teardown lets the page do whatever it does on leaving before the second
        // instance is built.
        first.pause().stop().destroy();

        // The same intent is reused, so the new page is for the same lesson.
        PkPageActivity again = Robolectric.buildActivity(PkPageActivity.class, pageIntent).setup().get();
        assertEquals("板书工整", ((EditText) again.findViewById(R.id.pk_edit)).getText().toString());
        again.findViewById(R.id.tv_score).performClick();
        RecyclerView restored = again.findViewById(R.id.rv_multi);
        waitFor(() -> size(restored) == 3);
        assertEquals("18", ((EditText) row(restored, 0).findViewById(R.id.perspective_score)).getText().toString());
        // Criteria that were never scored come back empty, not as 0.
        assertEquals("", ((EditText) row(restored, 1).findViewById(R.id.perspective_score)).getText().toString());
        // The total is the sum of the scores entered: the single 18 gives "18分".
        assertEquals("18分", ((TextView) again.findViewById(R.id.total_score_view)).getText().toString());
    }
}
