package com.welnetro.teacher.ui.grow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.vo.Status;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import unnamed.AccountViewModel;


/** Helpers of the growth and lesson screen tests: the app's login, and waiting for io-thread calls. */
public final class Screens {
    private Screens() {
    }

    /** Logs in through the app's AccountViewModel (from the app's own ViewModel factory). */
    public static void login(String name, String password) {
        Status[] status = {null};
        SelectGrowTypeActivity host = Robolectric.buildActivity(SelectGrowTypeActivity.class).setup().get();
        new ViewModelProvider(host, host.factory).get(AccountViewModel.class)
                .loginWithPassword(name, password).observe(host, r -> status[0] = r.getStatus());
        waitFor(() -> status[0] == Status.SUCCESS);
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
