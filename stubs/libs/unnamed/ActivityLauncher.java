package unnamed;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.anko.internals.AnkoInternals;

/* Anko's AnkoInternals.internalStartActivity under the alias the app calls (stand-in in stubs/libs). */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void startActivity(Context context, Class<? extends Activity> cls, Pair<?, ?>[] params) {
        AnkoInternals.internalStartActivity(context, cls, IntentUtils.kotlinPairs(params));
    }
}
