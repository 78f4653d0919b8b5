/*
 * Checks that a student found by a name search is moved into a class, and that the class size
 * label goes from 4 to 5. The test opens the first class in ClassManagerActivity, taps the add
 * button to show the search screen, submits a search, selects the first result and confirms.
 * shownCount and rows wait for the asynchronous loads before any view is read. Popping the back
 * stack returns to the class view, whose count must then include the added student.
 */
package com.welnetro.teacher.ui.inner;

import static org.junit.Assert.assertEquals;

import android.view.View;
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

/** J22: a class teacher searches students by name and moves the picked ones into the class. */
@RunWith(RobolectricTestRunner.class)
public class SearchStudentFragmentTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule.
     */
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /**
     * The count label is empty until the class's students load, so this waits for text before
     * returning it.
     */
    private static String shownCount(ClassManagerActivity activity) {
        Screens.waitFor(() -> activity.findViewById(R.id.tvCount) != null
                && ((TextView) activity.findViewById(R.id.tvCount)).getText().length() > 0);
        return ((TextView) activity.findViewById(R.id.tvCount)).getText().toString();
    }

    /**
     * Returns once a holder is bound at the position; with 0 this only needs one row.
     */
    private static RecyclerView rows(ClassManagerActivity activity, int position) {
        Screens.waitFor(() -> activity.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position) != null);
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void searchedStudentJoinsTheClass() {
        Screens.login("zhangwei", "123456");
        // Built without an intent, unlike the menu-driven route in ManagerListActivityTest.
        ClassManagerActivity activity = Robolectric.buildActivity(ClassManagerActivity.class).setup().get();
        rows(activity, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("班级人数:4人", shownCount(activity));
        View add = activity.findViewById(R.id.btnAdd);
        assertEquals(View.VISIBLE, add.getVisibility());
        // The add button must be visible for this class before the click means anything.
        add.performClick();

        Screens.waitFor(() -> activity.findViewById(R.id.searchEditText) != null);
        EditText search = activity.findViewById(R.id.searchEditText);
        search.setText("周");
        // 3 is EditorInfo.IME_ACTION_SEARCH, so this submits the query the way the keyboard's
        // search key would.
        search.onEditorAction(3);
        // The search results use the same recycler id, so rows reads the result list here.
        RecyclerView found = rows(activity, 0);
        assertEquals("周杰", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.studentName)).getText().toString());
        // Tapping the row selects the student; confirmButton then sends the move.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.confirmButton).performClick();
        // Waits until refreshing stops before the search screen is popped.
        Screens.waitFor(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) activity.findViewById(R.id.refreshLayout)).isRefreshing());

        activity.getSupportFragmentManager().popBackStack();
        // 4 before plus the one moved student gives 5.
        assertEquals("班级人数:5人", shownCount(activity));
    }
}
