package unnamed;

import android.app.Activity;
import android.content.Context;

import org.jetbrains.anko.internals.AnkoInternals;

/*
 * Anko's AnkoInternals under its minified name, handing on to the stand-in
 * (stubs/libs/org/jetbrains/anko): c = internalStartActivity, from Java with the app's pairs and
 * from Kotlin with kotlin.Pair.
 */
public final class ro1 {
    private ro1() {
    }

    @SuppressWarnings("unchecked")
    public static void c(Context context, Class<? extends Activity> cls, Pair<?, ?>[] params) {
        IntentUtils.startActivity(context, cls, (Pair<String, ?>[]) params);
    }

    public static void c(Context context, Class<? extends Activity> cls, kotlin.Pair<String, ?>[] params) {
        AnkoInternals.internalStartActivity(context, cls, params);
    }
}
