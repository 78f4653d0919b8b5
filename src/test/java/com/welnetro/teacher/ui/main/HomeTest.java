/*
 * Checks the home tab after a login: the date greeting, the star badge, the grade list, the login
 * log sent to the server, and where each non-header menu entry leads. tapAll scrolls to every
 * entry, clicks it and records a short description of the started intent. Intents addressed to
 * FragmentActivity are kept, and each is then built to see which fragment it hosts. The second
 * test logs in as another teacher and gets a different set of entries.
 */
package com.welnetro.teacher.ui.main;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.vo.entity.MenuSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.welnetro.teacher.ui.account.ServerConsole;
import unnamed.MenuSectionAdapter;
import unnamed.ScoreFormatter;

/** J3: the home tab of the main screen after a login, and where each menu entry leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own rule.
     */
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /**
     * Builds the main screen from the intent Screens.login returns and waits until the menu has at
     * least one item.
     */
    private static NewMainActivity mainAfterLogin(String name, String password) {
        ServerConsole.text(); // listens from here on
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, Screens.login(name, password)).setup().get();
        RecyclerView menu = main.findViewById(R.id.home_menu_recycler_view);
        waitFor(() -> menu.getAdapter().getItemCount() > 0);
        return main;
    }

    /** What tapping each menu entry starts: "id class fragment page_type_key"; FragmentActivity's intents kept. */
    private static List<String> tapAll(NewMainActivity main, List<Intent> fragmentIntents) {
        // Each entry's description is built as id, short class name, then the fragment extra and
        // page_type_key only when the intent has them.
        RecyclerView menu = main.findViewById(R.id.home_menu_recycler_view);
        // The adapter's x() gives the MenuSection list, which has header rows in the same
        // positions as the adapter.
        List<MenuSection> sections = ((MenuSectionAdapter) menu.getAdapter()).x();
        List<String> started = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            // Headers start nothing and are skipped, but i still counts them, so i stays equal to
            // the adapter position.
            if (sections.get(i).isHeader) continue;
            // Scrolling and idling the main looper binds the row at i; without this, rows off
            // screen have no holder and the click would fail.
            menu.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each click's intent is consumed at once, so the next click's intent is not mixed up
            // with this one.
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (intent.getStringExtra("fragment") != null) fragmentIntents.add(intent);
            // For example, entry 10 gives "10 .ui.grow.assessment.AssessmentActivity 1", and a
            // FragmentActivity entry adds its fragment name instead.
            started.add(sections.get(i).t.getId() + " " + intent.getComponent().getShortClassName()
                    + (intent.getStringExtra("fragment") != null ? " " + intent.getStringExtra("fragment") : "")
                    + (intent.hasExtra("page_type_key") ? " " + intent.getIntExtra("page_type_key", 0) : ""));
        }
        return started;
    }

    @Test
    public void homeGreetsShowsTheRoleMenuAndEachEntryOpensItsScreen() {
        NewMainActivity main = mainAfterLogin("zhangwei", "123456");
        // The greeting line must start with "今天是".
        assertTrue(((TextView) main.findViewById(R.id.home_time_view)).getText().toString().startsWith("今天是"));
        // the star badge (E21: head teacher of the best class of the last week), the grade list (E35) and the login log (E1)
        waitFor(() -> main.findViewById(R.id.star_class_view).getVisibility() == View.VISIBLE);
        // The grade list loads into the ScoreFormatter singleton, so the test polls that rather
        // than a view.
        waitFor(() -> !ScoreFormatter.INSTANCE.getGrades().isEmpty());
        waitFor(() -> ServerConsole.text().contains("\"LoginName\":\"zhangwei\",\"UserId\":1001"));
        // The logged login entry carries Type 1.
        assertTrue(ServerConsole.text().contains("\"Type\":1"));

        List<Intent> fragmentIntents = new ArrayList<>();
        // The order follows the menu's layout, not the ids: entry 2 comes after 4, and 15 comes
        // before 6.
        assertEquals("[0 .ui.FragmentActivity work, 1 .ui.FragmentActivity paper, 3 .ui.FragmentActivity report, "
                + "4 .ui.FragmentActivity gradeReport, 2 .ui.inner.ManagerListActivity, 15 .ui.file.FileDispatcherActivity, "
                + "6 .ui.duty.DutyWeekActivity, 7 .ui.FragmentActivity shareHeart, 8 .ui.duty.DutyContrastActivity, "
                + "5 .ui.FragmentActivity examplesClasses, 9 .ui.FragmentActivity award, 10 .ui.grow.assessment.AssessmentActivity 1, "
                + "11 .ui.grow.assessment.AssessmentActivity 2, 12 .ui.grow.assessment.AssessmentActivity 3, "
                + "13 .ui.grow.assessment.AssessmentActivity 4]", tapAll(main, fragmentIntents).toString());
        List<String> shown = new ArrayList<>();
        // Each kept FragmentActivity intent is built, and the fragment in R.id.container is named.
        for (Intent intent : fragmentIntents) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
            shown.add(host.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
        }
        // The seven FragmentActivity intents give seven fragment names, in the same order as the
        // menu.
        assertEquals("[ReadPapersFragment, PaperListFragment, ReportTypeFragment, ReportWebFragment, DutyWeekShareFragment, "
                + "PkFragment, GrowUpFragment]", shown.toString());
    }

    @Test
    public void entry8FollowsTheSchoolAndWeeklyDutyIsForSchool1() {
        // A teacher from a different school gets a different menu.
        NewMainActivity main = mainAfterLogin("wangfang", "abc123");
        List<String> started = tapAll(main, new ArrayList<>());
        // For this teacher, entry 8 starts DyRedFlagActivity instead of DutyContrastActivity.
        assertTrue(started.contains("8 .ui.duty.DyRedFlagActivity"));
        // No description starts with id 6, so the weekly duty entry is not in this teacher's menu.
        assertFalse(started.toString().contains("6 "));
    }
}
