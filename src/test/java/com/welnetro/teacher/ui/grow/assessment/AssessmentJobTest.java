/*
 * Runs the self evaluation flow against the server from SchoolServerRule. The list opened as page
 * type 1 holds one seeded evaluation, whose details must show two config groups. A new evaluation
 * is refused until a year is chosen. After the year and term are picked from spinner popups, each
 * of the two groups is opened in AssessActivity, where every input page gets 9 and every select
 * page its first option. Each result intent is delivered back to the form, and saving must grow
 * the list to two rows.
 */
package com.welnetro.teacher.ui.grow.assessment;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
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
import org.robolectric.shadows.ShadowToast;

/** J28: the self evaluations list, a saved one's details, and a new one rated group by group and saved. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentJobTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void rateAndSaveASelfEvaluation() {
        Screens.login("zhangwei", "123456");
        // home menu id 10
        Intent self = new Intent(RuntimeEnvironment.getApplication(), AssessmentActivity.class).putExtra("page_type_key", 1);
        AssessmentActivity list = Robolectric.buildActivity(AssessmentActivity.class, self).setup().get();
        RecyclerView rows = list.findViewById(R.id.assessmentRecyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);

        // The list is laid out first so row 0 has a view holder to click.
        layout(rows).findViewHolderForAdapterPosition(0).itemView.performClick();
        AssessmentDetailsActivity details = Robolectric.buildActivity(AssessmentDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> AssessmentDetailsActivity.getConfigAdapter(details).getData().size() == 2);

        list.findViewById(R.id.addButton).performClick();
        AddAssessmentActivity add = Robolectric.buildActivity(AddAssessmentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView groups = add.findViewById(R.id.config_recycler_view);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        add.findViewById(R.id.btn_submit).performClick();
        // Submit before any school year is picked must be refused with this toast.
        assertEquals("请选择学年度", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.tv_select_grade).performClick();
        waitFor(() -> popupList() != null);
        // Year position 1 and term position 0 are picked, and the term popup is expected to be
        // showing right after its click.
        popupList().performItemClick(null, 1, 1);
        add.findViewById(R.id.tv_select_term).performClick();
        popupList().performItemClick(null, 0, 0);

        for (int g = 0; g < 2; g++) {
            // Each group row click only records an intent, which the test uses to build that
            // group's AssessActivity itself.
            layout(groups).findViewHolderForAdapterPosition(g).itemView.performClick();
            Intent open = shadowOf(add).getNextStartedActivity();
            AssessActivity assess = Robolectric.buildActivity(AssessActivity.class, open).setup().get();
            for (Fragment page : assess.getSupportFragmentManager().getFragments()) {
                if (page instanceof AssessInputFragment) {
                    ((EditText) page.requireView().findViewById(R.id.value_input_view)).setText("9");
                } else if (page instanceof AssessSelectFragment) {
                    RecyclerView options = page.requireView().findViewById(R.id.value_recycler_view);
                    layout(options).findViewHolderForAdapterPosition(0).itemView.performClick();
                }
            }
            // Commit becomes enabled only after every page has a value.
            Screens.waitFor(() -> assess.findViewById(R.id.commitButton).isEnabled());
            assess.findViewById(R.id.commitButton).performClick();
            // The result is handed back by hand because the two activities were built separately.
            shadowOf(add).receiveResult(open, Activity.RESULT_OK, shadowOf(assess).getResultIntent());
        }
        add.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
    }

    /**
     * Returns the showing popup's spinner list, or null so waitFor can poll until one opens.
     */
    private static ListView popupList() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null || !popup.isShowing() ? null : popup.getContentView().findViewById(R.id.spinner_list_view);
    }

    /**
     * Measures and lays the view out at 1000×2000 so it creates view holders, then returns it cast
     * to RecyclerView.
     */
    private static RecyclerView layout(View view) {
        RecyclerView recycler = (RecyclerView) view;
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }
}
