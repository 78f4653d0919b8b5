package com.welnetro.teacher.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

import java.util.function.BooleanSupplier;

import unnamed.PrefsHelper;

/** J1: launch, log in with a seed teacher, land on the main screen greeting that teacher. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public SchoolServerRule server = new SchoolServerRule();

    /** Runs the main looper until the condition holds (the network calls run on io threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Types the login into the launcher's login screen and presses the button. */
    public static void login(FragmentActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.edit_account)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void theLauncherLogsInATeacherAndTheHomeTabGreetsThem() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TextView hint = activity.findViewById(R.id.text_hint);

        login(activity, "zhangwei", "654321");
        await(() -> hint.getText().length() > 0);
        assertEquals("用户名或密码错误", hint.getText().toString());
        assertFalse(activity.isFinishing());

        login(activity, "zhangwei", "123456");
        await(activity::isFinishing);
        assertEquals("1001", PrefsHelper.getTeacherId());
        assertEquals(1, PrefsHelper.getSchoolId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());

        // the home tab reads the teacher from the ex_teacher row the login saved
        NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
        TextView greeting = main.findViewById(R.id.home_user_name);
        await(() -> greeting.getText().length() > 0);
        assertEquals("Hi~张伟老师", greeting.getText().toString());
    }
}
