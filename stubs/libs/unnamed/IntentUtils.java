package unnamed;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.anko.internals.AnkoInternals;

/*
 * Anko's AnkoInternals.createIntent under the alias the app calls (createIntent, newIntent and
 * its letter a), handing on to the stand-in (stubs/libs/org/jetbrains/anko). The Java callers pass
 * the app's Pair, the Kotlin callers kotlin.Pair, as an array or one by one (the app's pairs go
 * as varargs so that a Kotlin arrayOf() picks the kotlin.Pair form).
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    public static Intent createIntent(Context context, Class<?> cls, Pair<?, ?>... params) {
        return AnkoInternals.createIntent(context, cls, kotlinPairs(params));
    }

    public static Intent a(Context context, Class<?> cls, Pair<?, ?>... params) {
        return createIntent(context, cls, params);
    }

    public static Intent createIntent(Context context, Class<?> cls, kotlin.Pair<String, ?>[] params) {
        return AnkoInternals.createIntent(context, cls, params);
    }

    @SafeVarargs
    public static Intent createIntent(Context context, Class<?> cls, kotlin.Pair<String, ?> first, kotlin.Pair<String, ?>... rest) {
        kotlin.Pair<?, ?>[] params = new kotlin.Pair<?, ?>[rest.length + 1];
        params[0] = first;
        System.arraycopy(rest, 0, params, 1, rest.length);
        return createIntent(context, cls, castPairs(params));
    }

    @SafeVarargs
    public static Intent newIntent(Context context, Class<?> cls, kotlin.Pair<String, ?>... params) {
        return AnkoInternals.createIntent(context, cls, params);
    }

    /** The app's pairs (keys are Strings) as the kotlin.Pair array Anko takes. */
    static kotlin.Pair<String, ?>[] kotlinPairs(Pair<?, ?>[] params) {
        kotlin.Pair<?, ?>[] pairs = new kotlin.Pair<?, ?>[params.length];
        for (int i = 0; i < params.length; i++) {
            pairs[i] = new kotlin.Pair<>((String) params[i].getFirst(), params[i].getSecond());
        }
        return castPairs(pairs);
    }

    @SuppressWarnings("unchecked")
    private static kotlin.Pair<String, ?>[] castPairs(kotlin.Pair<?, ?>[] pairs) {
        return (kotlin.Pair<String, ?>[]) pairs;
    }
}
