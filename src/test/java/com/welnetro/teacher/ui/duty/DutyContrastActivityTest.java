/*
 * Checks the class comparison screen and the red-flag screen for teachers of two different
 * schools. Each test logs in, builds the activity and reads the DutyContrastInfo rows through
 * rows, which waits for the list adapter to fill. The first test then narrows the list to one
 * grade with the grade spinner. The second checks that the rows and the check-type spinner follow
 * the other school's check types.
 */
package com.welnetro.teacher.ui.duty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Spinners;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.vo.entity.CheckType;
import com.welnetro.teacher.vo.entity.DutyContrastInfo;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.BaseQuickAdapter;

/** J24: class comparison of school 1 (check types 1-9) and of school 12247 (types 50-61). */
@RunWith(RobolectricTestRunner.class)
public class DutyContrastActivityTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @SuppressWarnings("unchecked")
    private static List<DutyContrastInfo> rows(android.app.Activity activity, int before) {
        RecyclerView list = activity.findViewById(R.id.mContrastRecyclerView);
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() != before);
        return ((BaseQuickAdapter<DutyContrastInfo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void wholeSchoolThenOneGradeWithRatingsAndRedFlags() {
        Screens.login("zhangwei", "123456");
        DutyContrastActivity activity = Robolectric.buildActivity(DutyContrastActivity.class).setup().get();
        List<DutyContrastInfo> rows = rows(activity, 0);
        // The whole-school list holds five rows.
        assertEquals(5, rows.size());
        // best first; three single ranks 1, 2, 3 give three red flags
        assertEquals(1, rows.get(0).getSchoolRank());
        assertTrue(rows.get(2).getRedFlag());
        assertFalse(rows.get(3).getRedFlag());
        assertEquals("优", rows.get(0).getTotalDuty());
        // The last row's total is below 6, and it carries the rating string checked on the next
        // line.
        assertTrue(rows.get(4).getTotal() < 6);
        assertEquals("差", rows.get(4).getTotalDuty());
        // The morning-run column equals the evaluation of the first entry in the row's info list.
        assertEquals(rows.get(0).getInfoList().get(0).getEvaluate(), rows.get(0).getMorningRun(), 0.0001);

        Spinner grade = activity.findViewById(R.id.grade_filter_select);
        // Position 1 of the grade spinner gives the rows of 七年级.
        Spinners.choose(grade, 1);
        // Passing 5 makes the wait skip the whole-school rows that are still in the adapter.
        rows = rows(activity, 5);
        assertEquals(2, rows.size());
        assertEquals("七年级", rows.get(0).getGradeName());
        // grade ranks 1 and 2 only: both flagged
        assertTrue(rows.get(1).getRedFlag());
    }

    @Test
    public void redFlagScreenOfTheOtherSchoolUsesItsOwnCheckTypes() {
        Screens.login("wangfang", "abc123");
        DyRedFlagActivity activity = Robolectric.buildActivity(DyRedFlagActivity.class).setup().get();
        List<DutyContrastInfo> rows = rows(activity, 0);
        assertEquals(3, rows.size());
        // Types 50 to 61 are 12 types, so each row holds 12 info entries.
        assertEquals(12, rows.get(0).getInfoList().size());
        // The check-work column equals the twelfth entry, index 11, which is type 61.
        assertEquals(rows.get(0).getInfoList().get(11).getEvaluate(), rows.get(0).getCheckWork(), 0.0001);
        Spinner types = activity.findViewById(R.id.check_filter_select);
        // The spinner holds 13 items: the 12 types plus one more entry at position 0, since type
        // 50 sits at position 1.
        assertEquals(13, types.getAdapter().getCount());
        assertEquals(50, ((CheckType) types.getAdapter().getItem(1)).getTypeId());
    }
}
