/*
 * Logs in a seed teacher, builds MainActivity and drives its navigation drawer through the menu.
 * Two menu items must put a different fragment in the container, and the second must also set the
 * title. The scan item must start CaptureActivity. That activity's result is fed back to
 * MainActivity, which must then start AgentWebActivity with the paper's page url. The server rule
 * runs for the whole test because the login goes through it.
 */
package com.welnetro.teacher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.work.PaperListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.EmptyStateFragment;

/** J33: the legacy drawer main screen opens the home menu's screens, and a scanned code opens the page E53 answers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void theDrawerOpensScreensAndAScannedCodeOpensItsPage() {
        Screens.login("zhangwei", "123456");
        // The camera permission is granted before the activity is built, so it is already held
        // when the scan item is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = main.findViewById(ResourceIds.nav_view);

        // performIdentifierAction runs the item's selection handling the way a tap does. The idle
        // call after it lets the fragment transaction commit before the container is checked.
        nav.getMenu().performIdentifierAction(R.id.nav_sj, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof PaperListFragment);
        nav.getMenu().performIdentifierAction(R.id.nav_tk, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof EmptyStateFragment);
        assertEquals("题库", ((TextView) main.findViewById(ResourceIds.text_title)).getText().toString());

        ShadowActivity shadow = shadowOf(main);
        // Clearing drops the activities started earlier, so the next one popped is the one the
        // scan item starts.
        shadow.clearNextStartedActivities();
        nav.getMenu().performIdentifierAction(R.id.nav_scan_QR, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadow.getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // the scanner (zxing stand-in) hands back the text given to it; the screen drops its first character
        scan.putExtra("result_string", "QPAPER1");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // receiveResult hands the capture activity's result code and data to MainActivity's result
        // handling, as if the scanner had finished, matching the request by the scan intent.
        shadow.receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The web page is started only after more work on the main looper. The test therefore
        // polls until an activity has been started instead of idling once.
        Screens.waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent web = shadow.getNextStartedActivity();
        assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8090/home/ExaminationPapers?id=1", web.getStringExtra("url"));
    }
}
