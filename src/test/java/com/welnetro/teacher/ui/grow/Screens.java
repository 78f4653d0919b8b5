package com.welnetro.teacher.ui.grow;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.FragmentActivity;
import com.welnetro.teacher.ui.account.LoginTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Helpers of the growth and lesson screen tests: the launcher's login, a home menu fragment, waiting. */
public final class Screens {
    private Screens() {
    }

    /** Logs in on the launcher's login screen. */
    public static void login(String name, String password) {
        FragmentActivity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginTest.login(launcher, name, password);
        waitFor(launcher::isFinishing);
        shadowOf(launcher).getNextStartedActivity();   // the main screen it opens
    }

    /** Opens FragmentActivity with the "fragment" key a home menu item passes; returns the fragment shown. */
    public static Fragment open(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("fragment", key);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // the clock moves on, so delayed posts (the forms' debounced events) run too
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
