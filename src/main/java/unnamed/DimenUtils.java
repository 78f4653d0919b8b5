package unnamed;

import android.content.res.Resources;

/**
 * Sizes in pixels of the screen the app runs on: dp values and the screen width. The same helper
 * is called DisplayUtils, Dispatcher and DensityUtils in places.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(int value) {
        return dp(value);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
