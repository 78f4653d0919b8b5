/*
 * Walks one evaluation of an open lesson from its details screen to submission, then checks that
 * the lesson's evaluation list gains an entry. Each activity is built from the intent the previous
 * one started, so the order is fixed: details, then the scoring page, then the final grade screen,
 * then the list. The page first refuses to commit with no scores. The test then sets every
 * criterion to 8, saves, adds a comment, confirms, picks the first grade and submits. The size
 * helper from MyLessonEvaluationJobTest counts the list's data.
 */
package com.welnetro.teacher.ui.kxkl;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J30/J31: evaluate an open lesson criterion by criterion, finish with a grade; the evaluation shows in its list. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateLessonJobTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule.
     */
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void evaluateALessonAndFindTheEvaluation() {
        Screens.login("wangfang", "abc123");   // lesson 1 is under way (lesson 3 has not begun: the server refuses it)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PkDetailsActivity.class).putExtra("id", 1);
        PkDetailsActivity details = Robolectric.buildActivity(PkDetailsActivity.class, open).setup().get();
        TextView start = details.findViewById(R.id.page_start);
        // The start button's label is only checked once the details have loaded, which the name
        // text filling in shows.
        waitFor(() -> ((TextView) details.findViewById(R.id.page_name)).getText().length() > 0);
        assertEquals("开始评课", start.getText().toString());
        start.performClick();
        // The details screen finishes after it starts the page, so waiting for isFinishing makes
        // sure the page intent has been recorded.
        waitFor(details::isFinishing);
        Intent pageIntent = shadowOf(details).getNextStartedActivity();
        PkPageActivity page = Robolectric.buildActivity(PkPageActivity.class, pageIntent).setup().get();

        // Committing before any score is entered gives this toast instead of a confirmation.
        page.findViewById(R.id.btn_commit).performClick();
        assertEquals("课堂评测还未打分，请先进行打分", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.tv_score).performClick();
        RecyclerView items = page.findViewById(R.id.rv_multi);
        waitFor(() -> items.getAdapter() != null && items.getAdapter().getItemCount() > 1);
        // The list is never laid out on its own here, so measuring it and laying it out in a 1000
        // by 5000 box binds a holder for every row; without this the loop would get null holders.
        items.measure(0, 0);
        items.layout(0, 0, 1000, 5000);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            ((EditText) items.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.perspective_score)).setText("8");
        }
        // save_view keeps the typed scores; the comment is filled in after that.
        page.findViewById(R.id.save_view).performClick();
        ((EditText) page.findViewById(R.id.pk_edit)).setText("课堂结构清晰");
        page.findViewById(R.id.btn_commit).performClick();
        // Commit opens a confirmation, and only its positive button sends the evaluation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The page finishes once it has started the final grade screen, whose intent is read next.
        waitFor(page::isFinishing);
        Intent finishIntent = shadowOf(page).getNextStartedActivity();
        PkFinalCommitActivity finish = Robolectric.buildActivity(PkFinalCommitActivity.class, finishIntent).setup().get();
        RadioGroup grades = finish.findViewById(R.id.radioGroup);
        // More than one child guarantees there is a grade to choose; the first one is checked.
        assertTrue(grades.getChildCount() > 1);
        ((RadioButton) grades.getChildAt(0)).setChecked(true);
        finish.findViewById(R.id.button5).performClick();
        waitFor(finish::isFinishing);
        // The success toast is shown as the grade screen finishes.
        assertEquals("评课提交成功", ShadowToast.getTextOfLatestToast());

        // J31 side: the lesson's evaluators now include this teacher
        Intent list = new Intent(RuntimeEnvironment.getApplication(), EvaluationListActivity.class).putExtra("id", 1);
        // The list is opened directly with the same lesson id 1 that was evaluated.
        EvaluationListActivity evaluations = Robolectric.buildActivity(EvaluationListActivity.class, list).setup().get();
        RecyclerView rows = evaluations.findViewById(R.id.recyclerView);
        waitFor(() -> MyLessonEvaluationJobTest.size(rows) == 2);   // 李娜 and now 王芳
    }
}
