/*
 * Drives the launcher login screen through a failed login and then a successful login of the same
 * seed teacher. It checks the error hint, the ids stored in PrefsHelper and the main-screen intent
 * that is started. It then builds NewMainActivity from that intent and waits for the home tab to
 * greet the teacher. Each step polls the main looper, because the server's answers arrive
 * asynchronously.
 */
package com.welnetro.teacher.ui.account;

import static com.welnetro.teacher.testing.Screens.typeLogin;
import static com.welnetro.teacher.testing.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** J1: launch, log in with a seed teacher, land on the main screen greeting that teacher. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    @Test
    public void theLauncherLogsInATeacherAndTheHomeTabGreetsThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The hint starts empty, so any text in it means the login answer has come back.
        TextView hint = activity.findViewById(R.id.text_hint);

        typeLogin(activity, "zhangwei", "654321");
        waitFor(() -> hint.getText().length() > 0);
        assertEquals("用户名或密码错误", hint.getText().toString());
        // A failed login leaves the screen open, which is why success is detected by isFinishing.
        assertFalse(activity.isFinishing());

        typeLogin(activity, "zhangwei", "123456");
        waitFor(activity::isFinishing);
        assertEquals("1001", PrefsHelper.getTeacherId());
        assertEquals(1, PrefsHelper.getSchoolId());
        // getNextStartedActivity pops the intent that the successful login started.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());

        // the home tab reads the teacher from the ex_teacher row the login saved
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        // The greeting is filled after the activity is built, so the test waits for text before
        // comparing it.
        TextView greeting = main.findViewById(R.id.home_user_name);
        waitFor(() -> greeting.getText().length() > 0);
        assertEquals("Hi~张伟老师", greeting.getText().toString());
    }
}
