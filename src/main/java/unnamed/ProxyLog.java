/*
 * Thin wrappers over android.util.Log. They skip empty or null messages and skip all output while
 * the static enabled flag is false; the untagged variants use the fixed tag HttpProxyCacheDebuger.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public class ProxyLog {
    /**
     * Package-private and not final, so code in this package can switch all logging off at run
     * time; every method checks it first.
     */
    static boolean enabled = true;

    public static void logError(String log) {
        logErrorTagged("HttpProxyCacheDebuger", log);
    }

    /**
     * Logs the message at error level only when it is non-empty. While enabled, it prints the
     * exception's stack trace even when the message is empty.
     */
    public static void logException(String log, Exception e) {
        if (enabled) {
            if (!TextUtils.isEmpty(log)) {
                Log.e("HttpProxyCacheDebuger", log);
            }

            e.printStackTrace();
        }
    }

    public static void logErrorTagged(String tag, String log) {
        if (enabled && !TextUtils.isEmpty(log)) {
            Log.e(tag, log);
        }

    }

    public static void logInfo(String log) {
        logInfoTagged("HttpProxyCacheDebuger", log);
    }

    public static void logInfoTagged(String tag, String log) {
        // TextUtils.isEmpty already counts null as empty, so the separate null test does not
        // change which messages get through.
        if (enabled && log != null && !TextUtils.isEmpty(log)) {
            Log.i(tag, log);
        }

    }

    public static void logWarn(String log) {
        logWarnTagged("HttpProxyCacheDebuger", log);
    }

    public static void logWarnTagged(String tag, String log) {
        if (enabled && log != null && !TextUtils.isEmpty(log)) {
            Log.w(tag, log);
        }

    }
}
