package com.welnetro.teacher.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The tests' one helper: the launcher's login, FragmentActivity's screens, list rows, waiting for io-thread calls. */
public final class Screens {
    private Screens() {
    }

    /** Types the login into the launcher's login screen and presses the button. */
    public static void typeLogin(FragmentActivity launcher, String name, String password) {
        ((EditText) launcher.findViewById(R.id.edit_account)).setText(name);
        ((EditText) launcher.findViewById(R.id.edit_password)).setText(password);
        launcher.findViewById(R.id.btn_login).performClick();
    }

    /** Logs in on the launcher's login screen, as the program starts; returns the main screen's intent it opens. */
    public static Intent login(String name, String password) {
        FragmentActivity launcher = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        typeLogin(launcher, name, password);
        waitFor(launcher::isFinishing);
        return shadowOf(launcher).getNextStartedActivity();
    }

    /** Opens FragmentActivity with the "fragment" key (and extras) as its callers do; returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(String key, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class)
                .putExtras(extras).putExtra("fragment", key);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    public static <T extends Fragment> T open(String key) {
        return open(key, new Intent());
    }

    /** The row view at a position, after laying the list out tall enough to hold it. */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The first view of that type in the tree. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The server's answer to a GET of a path under it, read directly. */
    public static String get(String path) {
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + SchoolServerRule.PORT + "/" + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, its clock moving on, until the condition holds (at most 20 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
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
