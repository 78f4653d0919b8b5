package com.welnetro.teacher.ui.work;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ui.report.ClassPapersActivity;
import com.welnetro.teacher.vo.Status;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.AccountViewModel;

/** Helpers of the paper and report screen tests: the app's login, FragmentActivity's screens, rows, waiting for io-thread calls. */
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

    /** Opens FragmentActivity with the "fragment" key (and extras) as the home menu does; returns the fragment it shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(String key, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.welnetro.teacher.ui.FragmentActivity.class)
                .putExtras(extras).putExtra("fragment", key);
        FragmentActivity host = Robolectric.buildActivity(com.welnetro.teacher.ui.FragmentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (T) host.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The row view at a position, after laying the list out tall enough to hold it. */
    public static View row(RecyclerView list, int position) {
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
