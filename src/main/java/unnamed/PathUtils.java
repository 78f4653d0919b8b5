package unnamed;

import android.content.Context;

/** Names of the app's own storage places; getPackageName names its data directory. */
public final class PathUtils {
    private PathUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
