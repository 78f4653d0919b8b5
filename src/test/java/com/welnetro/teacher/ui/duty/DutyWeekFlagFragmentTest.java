/*
 * Opens the red-flag fragment in FragmentActivity after a login and checks that the five classes
 * are listed by non-increasing evaluation under the latest week's title. It then opens the filter
 * dialog, picks another week in the spinner and a check type in the type list, and confirms. The
 * list and title must change to that week and type, still sorted best first.
 */
package com.welnetro.teacher.ui.duty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Spinners;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.vo.entity.FlagInfo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.FlagAdapter;

/** J25: the flow red-flag list, best evaluation first, filtered by week and check type. */
@RunWith(RobolectricTestRunner.class)
public class DutyWeekFlagFragmentTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /**
     * Each evaluation must be at least the next one. Ties pass, and a list of zero or one row
     * passes trivially.
     */
    private static void assertBestFirst(List<FlagInfo> rows) {
        for (int k = 1; k < rows.size(); k++) {
            assertTrue(rows.get(k - 1).getEvaluate() >= rows.get(k).getEvaluate());
        }
    }

    @Test
    public void listsEveryClassBestFirstAndFiltersByWeekAndType() {
        Screens.login("zhangwei", "123456");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fragment", "redFlag");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, start).setup().get();
        FlagAdapter adapter = (FlagAdapter) ((RecyclerView) host.findViewById(R.id.flag_recycler_view)).getAdapter();
        // The wait ends only when all five classes are in the adapter.
        Screens.waitFor(() -> adapter.getData().size() == 5);
        assertBestFirst(adapter.getData());
        TextView title = host.findViewById(ResourceIds.floe_flag_title);
        assertEquals("第3周流动红旗", title.getText().toString());   // the latest week, by its number
        // The current list object is kept so that its replacement can be detected by identity.
        List<FlagInfo> latestWeek = adapter.getData();

        host.findViewById(R.id.filter_button).performClick();
        // getLatestDialog returns the dialog just opened by the filter button.
        Dialog filter = ShadowDialog.getLatestDialog();
        Spinner weeks = filter.findViewById(R.id.week_filter_select);
        // Three weeks are offered in the spinner.
        assertEquals(3, weeks.getAdapter().getCount());
        RecyclerView types = filter.findViewById(R.id.check_type_recycler);
        // The type list lays out its rows later, so the test waits until the seventh row, index 6,
        // has a view holder before clicking it.
        Screens.waitFor(() -> types.findViewHolderForAdapterPosition(6) != null);
        // Position 1 is the second week, and after confirming the title must read 第2周.
        Spinners.choose(weeks, 1);
        types.findViewHolderForAdapterPosition(6).itemView.performClick();
        filter.findViewById(R.id.confirm).performClick();

        // The filtered answer replaces the adapter's list, so an identity check shows when it has
        // arrived.
        Screens.waitFor(() -> adapter.getData() != latestWeek);
        assertEquals("第2周流动红旗", title.getText().toString());
        assertEquals(5, adapter.getData().size());
        assertBestFirst(adapter.getData());
        // week 2, eye exercises (the seventh of the nine check types): class 103 best, 104 last
        FlagInfo first = adapter.getData().get(0);
        // The class id is compared as a long, which is why the literal is 103L.
        assertEquals(103L, first.getClassId());
        assertEquals(8.6, first.getEvaluate(), 0.001);
        assertEquals(4.9, adapter.getData().get(4).getEvaluate(), 0.001);
    }
}
