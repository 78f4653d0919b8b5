/*
 * Robolectric tests that drive NewMainActivity after a login from Screens.login: the profile on
 * the user tab, the path from About to the privacy page, logout, clearing the cache under the
 * storage permission, and the back key on the home tab. Each step builds the next activity from
 * the intent the previous click started, taken with shadowOf(...).getNextStartedActivity(). A step
 * therefore passes only if the earlier click really started the expected component with the
 * expected extras.
 */
package com.welnetro.teacher.ui.main;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.testing.Screens;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.ui.setting.AboutActivity;
import com.welnetro.teacher.ui.setting.PrivacyPolicyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsHelper;

/** J4: the settings tab (profile, About and the privacy page, logout) and the exit question of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /**
     * Reads a TextView's text by id; an id that names another kind of view throws
     * ClassCastException, and an id not found gives a NullPointerException.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs NewMainActivity through setup (create, start, resume) with the start intent that
     * Screens.login returns for these credentials.
     */
    private static NewMainActivity mainAfterLogin(String name, String password) {
        return Robolectric.buildActivity(NewMainActivity.class, Screens.login(name, password)).setup().get();
    }

    @Test
    public void settingsShowTheProfileAboutAndLogOut() {
        NewMainActivity main = mainAfterLogin("zhangwei", "123456");
        main.findViewById(R.id.userTabView).performClick();
        // The profile fields fill in after the tab is shown, so the joined line is read only once
        // the name is non-empty.
        waitFor(() -> text(main, R.id.text_name).length() > 0);
        assertEquals("张伟 zhangwei 13800000001 数学 本科", text(main, R.id.text_name) + " " + text(main, R.id.text_account) + " "
                + text(main, R.id.text_phone) + " " + text(main, R.id.text_subject) + " " + text(main, R.id.text_education));

        main.findViewById(R.id.layout_about).performClick();
        // getNextStartedActivity removes the intent it returns, so each started activity is seen
        // by exactly one call.
        Intent aboutIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), aboutIntent.getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, aboutIntent).setup().get();
        assertEquals("1.0", text(about, R.id.aboutVersion));
        about.findViewById(R.id.aboutLayout).performClick();
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        assertEquals("http://127.0.0.1:8090/privacy-policy.html", shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());

        // Logout first asks in a dialog; its positive button is pressed and the main looper idled
        // so posted work runs before the started intent and the preferences are checked.
        main.findViewById(R.id.text_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("fragment"));
        // The stored teacherId preference must be gone after logout.
        assertNull(PrefsHelper.getPref("teacherId", (String) null));
        assertTrue(main.isFinishing());
        // The login screen is built from the very intent logout started, so the "login" fragment
        // extra must lead to a visible login button.
        FragmentActivity again = Robolectric.buildActivity(FragmentActivity.class, next).setup().get();
        assertTrue(again.findViewById(R.id.btn_login).isShown());
    }

    /** Clear cache asks for storage first; refused, it only says so; granted, it asks to confirm (confirming ends the process). */
    @Test
    public void clearCacheNeedsTheStoragePermission() {
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, Screens.login("lina", "123456")).setup().get();
        main.findViewById(R.id.userTabView).performClick();
        main.findViewById(R.id.layout_clear_cache).performClick();
        // No storage permission is granted yet, so after the looper idles the first click must end
        // in the refusal toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您拒绝了权限，无法清除缓存", ShadowToast.getTextOfLatestToast());

        // Granting both storage permissions on the application shadow makes the second click reach
        // the confirm dialog instead of the toast.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.layout_clear_cache).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定要清除缓存么？清除后需要退出应用程序哦！", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backOnTheHomeTabAsksBeforeLeaving() {
        NewMainActivity main = mainAfterLogin("lina", "123456");
        main.findViewById(R.id.userTabView).performClick();
        // From the user tab the first back press only returns to the home tab; the second, made on
        // the home tab, opens the exit dialog.
        main.onBackPressed();
        assertTrue(main.findViewById(R.id.homeTabView).isSelected());
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
