package unnamed;

import android.util.Log;

/**
 * The app's switchable, tagged log. {@code e(msg, tag, mask, marker)} is the call shape of a
 * default-argument bridge: bit 2 of the mask leaves the tag at the one given to init.
 */
public final class LogUtil {
    private static boolean enabled = true;
    private static String defaultTag = "app_log";

    private LogUtil() {
    }

    public static void init(boolean isEnabled, String tag) {
        enabled = isEnabled;
        defaultTag = tag;
    }

    public static void e(String msg, String tag, int mask, Object marker) {
        if (enabled) {
            Log.e((mask & 2) != 0 || tag == null ? defaultTag : tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(defaultTag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(defaultTag, String.valueOf(msg));
        }
    }
}
