/*
 * Builds Intents for an activity class and copies each name/value pair into the extras. The
 * Intent.putExtra overload is chosen by the value's runtime type. The Java Pair and kotlin.Pair
 * forms share putExtra. The start methods build the intent and launch it from the given context,
 * or, with a request code, for a result. Pairs are applied in order, so a repeated name keeps its
 * last value.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Intents to the app's screens with their extras given as (name, value) pairs, from Java
 * (unnamed.Pair) and Kotlin (kotlin.Pair, written {@code "name" to value}).
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    @SafeVarargs
    public static Intent createIntent(Context context, Class<?> target, Pair<String, ?>... params) {
        Intent intent = new Intent(context, target);
        // With no pairs, the result is a plain intent with no extras.
        for (Pair<String, ?> pair : params) {
            putExtra(intent, pair.getFirst(), pair.getSecond());
        }
        return intent;
    }

    /** The minified form of createIntent. */
    @SafeVarargs
    public static Intent a(Context context, Class<?> target, Pair<String, ?>... params) {
        return createIntent(context, target, params);
    }

    public static Intent createIntent(Context context, Class<?> target, kotlin.Pair<String, ?>[] params) {
        Intent intent = new Intent(context, target);
        for (kotlin.Pair<String, ?> pair : params) {
            putExtra(intent, pair.getFirst(), pair.getSecond());
        }
        return intent;
    }

    @SafeVarargs
    public static Intent newIntent(Context context, Class<?> target, kotlin.Pair<String, ?>... params) {
        // Hands its varargs on as the array the createIntent overload takes.
        return createIntent(context, target, params);
    }

    @SafeVarargs
    public static void startActivity(Context context, Class<?> target, Pair<String, ?>... params) {
        context.startActivity(createIntent(context, target, params));
    }

    public static void startActivity(Context context, Class<?> target, kotlin.Pair<String, ?>[] params) {
        context.startActivity(createIntent(context, target, params));
    }

    @SafeVarargs
    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode, Pair<String, ?>... params) {
        // The result comes back to this activity's onActivityResult with requestCode.
        activity.startActivityForResult(createIntent(activity, target, params), requestCode);
    }

    private static void putExtra(Intent intent, String name, Object value) {
        // The cast only picks one overload for null; the extra then exists under the name with a
        // null value.
        if (value == null) {
            intent.putExtra(name, (Serializable) null);
        } else if (value instanceof Integer) {
            intent.putExtra(name, (int) (Integer) value);
        } else if (value instanceof Long) {
            intent.putExtra(name, (long) (Long) value);
        } else if (value instanceof Boolean) {
            intent.putExtra(name, (boolean) (Boolean) value);
        } else if (value instanceof Double) {
            intent.putExtra(name, (double) (Double) value);
        } else if (value instanceof Float) {
            intent.putExtra(name, (float) (Float) value);
        } else if (value instanceof String) {
            intent.putExtra(name, (String) value);
        } else if (value instanceof CharSequence) {
            intent.putExtra(name, (CharSequence) value);
        } else if (value instanceof Bundle) {
            intent.putExtra(name, (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra(name, (Parcelable) value);
        } else if (value instanceof Parcelable[]) {
            intent.putExtra(name, (Parcelable[]) value);
        } else if (value instanceof String[]) {
            intent.putExtra(name, (String[]) value);
        } else if (value instanceof int[]) {
            intent.putExtra(name, (int[]) value);
        } else if (value instanceof Serializable) {
            intent.putExtra(name, (Serializable) value);
        } else {
            // Any other value, such as a plain Object, fails while the intent is being built.
            throw new IllegalArgumentException("Intent extra " + name + " has wrong type " + value.getClass().getName());
        }
    }
}
