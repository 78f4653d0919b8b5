/*
 * Drives EvaluationActivity through the fragments that fill its R.id.framelayout. The first toast
 * must read PapersRepository. A modify click puts EmptyFragment in the frame and its back button
 * puts EndFragment there. The end's back button removes it, and the activity's own back finishes
 * the activity. current reads whichever fragment holds the frame, so each step waits for the type
 * to change before acting.
 */
package com.welnetro.teacher.ui.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The old evaluation screen: its injected ViewModel's repository, then EmptyFragment and EndFragment in its frame. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationActivityTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void modifyOpensTheEmptyPageAndItsBackOpensTheEndPage() {
        Screens.login("zhangwei", "123456");
        EvaluationActivity activity = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        assertEquals("PapersRepository", ShadowToast.getTextOfLatestToast());

        activity.findViewById(ResourceIds.modify_evaluation).performClick();
        Screens.waitFor(() -> current(activity) instanceof EmptyFragment);
        Fragment empty = current(activity);
        assertEquals("在线课堂", ((TextView) empty.requireView().findViewById(R.id.text_title)).getText().toString());
        // The empty page's message is filled in after loading, so the text is awaited before the
        // exact message is compared.
        Screens.waitFor(() -> Screens.find(empty.requireView().findViewById(R.id.page_load), TextView.class).getText().length() > 0);
        assertEquals("暂时没有数据", Screens.find(empty.requireView().findViewById(R.id.page_load), TextView.class).getText().toString());

        empty.requireView().findViewById(R.id.image_back).performClick();
        Screens.waitFor(() -> current(activity) instanceof EndFragment);
        Fragment end = current(activity);
        end.requireView().findViewById(R.id.image_back).performClick();
        // Waiting until EndFragment is no longer added ensures it is gone before the activity's
        // back button is pressed.
        Screens.waitFor(() -> !end.isAdded());
        activity.findViewById(ResourceIds.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /**
     * Null while the frame holds no fragment; instanceof is false for null, so the waits above
     * keep polling.
     */
    private static Fragment current(EvaluationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }
}
