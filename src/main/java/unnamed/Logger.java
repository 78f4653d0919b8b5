package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.orhanobut.logger.LogAdapter;
import com.welnetro.teacher.app.App;

/**
 * The app's messages: show, toast, showMessage, showError, info and b put a short toast on screen;
 * log, d, e, error and logD write to the log through Orhanobut's Logger, whose adapters (added
 * with addLogAdapter) decide what is printed. The four-argument forms are default-argument
 * bridges: bit 2 of the mask leaves the tag at the default one.
 */
public final class Logger {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        com.orhanobut.logger.Logger.addLogAdapter(adapter);
    }

    public static void show(final CharSequence message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.Companion.requireApp(), message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    show(message);
                }
            });
        }
    }

    public static void toast(String message) {
        show(message);
    }

    public static void showMessage(String message) {
        show(message);
    }

    public static void showError(String message) {
        show(message);
    }

    public static void b(String message) {
        show(message);
    }

    public static void log(String message) {
        com.orhanobut.logger.Logger.d(String.valueOf(message));
    }

    public static void log(String message, String tag, int mask, Object marker) {
        printer(tag, mask).d(String.valueOf(message));
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logObject(Object value) {
        com.orhanobut.logger.Logger.d(value);
    }

    public static void logD(Object value, String tag, int mask, Object marker) {
        printer(tag, mask).d(value);
    }

    public static void d(String message) {
        log(message);
    }

    public static void info(String message) {
        show(message);
    }

    public static void error(String message) {
        com.orhanobut.logger.Logger.e(String.valueOf(message));
    }

    public static void e(String message, String tag, int mask, Object marker) {
        printer(tag, mask).e(String.valueOf(message));
    }

    public static void e$default(String message, String tag, int mask, Object marker) {
        e(message, tag, mask, marker);
    }

    private static com.orhanobut.logger.Printer printer(String tag, int mask) {
        return (mask & 2) != 0 || tag == null ? com.orhanobut.logger.Logger.t(null) : com.orhanobut.logger.Logger.t(tag);
    }
}
