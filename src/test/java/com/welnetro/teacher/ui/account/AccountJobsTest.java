/*
 * Exercises three account flows against the school server: resetting a forgotten password,
 * rebinding the teacher's phone, and changing the password. Each flow types into FragmentActivity
 * screens and clicks their buttons. It then polls with waitFor, because server replies arrive
 * later on the main looper. Verification codes come from the server's console output through
 * ServerConsole. Each result is confirmed by logging in again and checking the teacher id in
 * PrefsHelper, or by a second verification.
 */
package com.welnetro.teacher.ui.account;

import static com.welnetro.teacher.testing.Screens.waitFor;
import static com.welnetro.teacher.testing.Screens.typeLogin;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.testing.SchoolServerRule;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.ui.main.NewMainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefsHelper;

/** J2 forgotten password, J5 change of the bound phone, J6 change of password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /**
     * The id must name an EditText in the activity's current layout; any other view fails the
     * cast.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone, then enters what the server "sent" and presses next. */
    private static void verify(FragmentActivity activity, String phone, int scope) {
        // The scope passed here is matched against the type in the server's SMS line, so the code
        // read back belongs to this kind of request.
        type(activity, R.id.edit_phone, phone);
        // Calling text loads ServerConsole, whose static block replaces System.out. It has to run
        // before the click, or the server's SMS line would not be captured.
        ServerConsole.text(); // listens from here on
        activity.findViewById(R.id.btn_verify).performClick();
        // code returns the last match in the output. When the same phone and scope are asked
        // twice, as for the new number in the phone test, the newest code is the one typed.
        waitFor(() -> ServerConsole.code(phone, scope) != null);
        type(activity, R.id.edit_verify, ServerConsole.code(phone, scope));
        activity.findViewById(R.id.btn_next).performClick();
    }

    /**
     * The wait ends only when the login screen finishes, which happens on a successful login, so
     * the activity returned is already finishing.
     */
    private static FragmentActivity loggedIn(String name, String password) {
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        typeLogin(login, name, password);
        waitFor(login::isFinishing);
        return login;
    }

    @Test
    public void forgottenPasswordIsResetAfterThePhoneIsVerified() {
        // This login screen stays open during the reset and is reused afterwards to try the old
        // and the new password.
        FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        login.findViewById(R.id.text_forget).performClick();
        // The forgotten-password link starts FragmentActivity; building a new activity from that
        // intent runs the screen it asked for.
        Intent forget = shadowOf(login).getNextStartedActivity();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, forget).setup().get();
        assertEquals("忘记密码", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());

        verify(activity, "13800000002", 1);
        // After next, the reset form replaces the verification screen, and the submit button
        // appearing shows that the swap happened.
        waitFor(() -> activity.findViewById(R.id.btn_submit) != null);
        type(activity, R.id.edit_account, "lina");
        type(activity, R.id.edit_password, "lina2026");
        type(activity, R.id.edit_confirm, "lina2026");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);

        // The old password must now fail, shown by the hint getting text. The new password must
        // succeed, and teacher id 1002 confirms the account.
        typeLogin(login, "lina", "123456");
        TextView hint = login.findViewById(R.id.text_hint);
        waitFor(() -> hint.getText().length() > 0);
        typeLogin(login, "lina", "lina2026");
        waitFor(login::isFinishing);
        assertEquals("1002", PrefsHelper.getTeacherId());
    }

    @Test
    public void theBoundPhoneChangesOnTheServerAndInTheLocalTeacher() {
        // Only the stored login matters here, so the returned activity is not used.
        loggedIn("zhangwei", "123456");
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // The settings tab fills the phone field asynchronously, so the test waits for the seed
        // phone before going on.
        main.findViewById(R.id.userTabView).performClick();
        TextView phone = main.findViewById(R.id.text_phone);
        waitFor(() -> "13800000001".contentEquals(phone.getText()));
        main.findViewById(R.id.layout_phone).performClick();
        // The click on the phone row starts FragmentActivity; that intent is built into the rebind
        // screen.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("修改电话号码", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());

        verify(activity, "13900000009", 2);
        // the settings tab shows the phone of the local teacher row, which the bind updated
        waitFor(() -> "13900000009".contentEquals(phone.getText()));
        waitFor(activity::isFinishing); // the verify screen closed, back to the settings
        // the server knows the new phone: a code for a forgotten password now goes to it
        FragmentActivity forget = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("fragment", "verifyPhone").putExtra("scope", 1)).setup().get();
        verify(forget, "13900000009", 1);
        // Reaching the reset form shows that the server accepted a scope 1 code sent to the new
        // number.
        waitFor(() -> forget.findViewById(R.id.btn_submit) != null);
    }

    @Test
    public void thePasswordChangesWithTheOldOne() {
        loggedIn("wangfang", "abc123");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("fragment", "changePassword")).setup().get();
        // With a wrong old password the server's error appears in the hint and the screen stays
        // open.
        type(activity, R.id.edit_old_password, "wrong1");
        type(activity, R.id.edit_password, "fang2026");
        type(activity, R.id.edit_confirm, "fang2026");
        activity.findViewById(R.id.btn_submit).performClick();
        TextView hint = activity.findViewById(R.id.text_hint);
        waitFor(() -> hint.getText().length() > 0);
        assertEquals("原密码错误", hint.getText().toString());

        // Only the old password is retyped; the new and confirm fields still hold fang2026.
        type(activity, R.id.edit_old_password, "abc123");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(activity::isFinishing);
        // A login with the new password giving id 1003 shows that the change reached the server.
        loggedIn("wangfang", "fang2026");
        assertEquals("1003", PrefsHelper.getTeacherId());
    }
}
