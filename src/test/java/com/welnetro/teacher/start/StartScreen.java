/*
 * Launches the Activity that the manifest marks as launcher and prints the visible text of its
 * screen to standard output. start gets the launch intent from the package manager and builds that
 * Activity through its full lifecycle. It then drains the main looper so that work posted during
 * setup has run. Finally it passes the window's decor view to print, which walks the view tree
 * depth-first.
 */
package com.welnetro.teacher.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Brings up the launcher Activity of the manifest with no extras and prints its visible texts. */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when no activity declares the launcher category,
        // and the next line would then throw a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The new intent carries only the component, so the Activity starts without the launch
        // intent's action, categories or extras.
        Activity activity = Robolectric.buildActivity(launcher, new Intent().setComponent(launch.getComponent())).setup().get();
        // Idling runs the messages that setup posted, so the text they set is in the views before
        // printing.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Screen: " + launcher.getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here for an invisible or gone view also skips all of its children, so hidden
        // subtrees print nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        // Children are visited in index order, so the output follows their order in the layout.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
