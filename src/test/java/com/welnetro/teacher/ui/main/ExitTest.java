package com.welnetro.teacher.ui.main;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.account.ServerConsole;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

/**
 * J4: leaving from the main screen sends the login log with type 2, then ends the process. The test's
 * security manager turns that exit into an exception on the main thread, so the test lives on to see
 * it (surefire's argLine allows it with -Djava.security.manager=allow).
 */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    @SuppressWarnings("removal")
    public void exitSendsTheExitLogThenEnds() {
        ServerConsole.text();
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, Screens.login("lina", "123456")).setup().get();
        Screens.waitFor(() -> ServerConsole.text().contains("\"LoginName\":\"lina\""));
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("the app ends its process");
            }
        });
        try {
            main.onBackPressed();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertThrows(SecurityException.class, () -> Screens.waitFor(() -> false));
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(ServerConsole.text().contains("\"DevTypeName\":\"robolectric\",\"IP\":\"127.0.0.1\",\"Type\":2,"));
    }
}
