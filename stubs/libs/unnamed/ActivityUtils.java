package unnamed;

import android.app.Activity;

import org.jetbrains.anko.internals.AnkoInternals;

/* Anko's AnkoInternals.internalStartActivityForResult under the alias the app calls (stand-in in stubs/libs). */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode, Pair<?, ?>[] params) {
        AnkoInternals.internalStartActivityForResult(activity, cls, requestCode, IntentUtils.kotlinPairs(params));
    }
}
