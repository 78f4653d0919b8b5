package com.welnetro.teacher.ui.work;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.ui.report.ClassPapersActivity;
import com.welnetro.teacher.vo.Status;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import unnamed.AccountViewModel;

/** Helpers of the paper and report screen tests: the app's login, a fragment host, waiting for io-thread calls. */
public final class PaperScreens {
    private PaperScreens() {
    }

    /** Logs in through the app's AccountViewModel (from the app's own ViewModel factory). */
    public static void login(String name, String password) {
        Status[] status = {null};
        ClassPapersActivity host = Robolectric.buildActivity(ClassPapersActivity.class).setup().get();
        new ViewModelProvider(host, host.viewModelFactory).get(AccountViewModel.class)
                .loginWithPassword(name, password).observe(host, r -> status[0] = r.getStatus());
        waitFor(() -> status[0] == Status.SUCCESS);
    }

    /** Shows the fragment in an activity, as FragmentActivity's controller does. */
    public static <T extends Fragment> T show(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The row view at a position, after laying the list out tall enough to hold it. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.getLayoutManager().findViewByPosition(position);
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
