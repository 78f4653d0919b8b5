package com.xiaofu.lib_base_xiaofu.fancy;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for the base library's DensityUtils (com.xiaofu.lib_base_xiaofu, the maker's own
 * library, not available): a small working stand-in written from the app's calls. dp to pixels,
 * rounded to the nearest pixel.
 */
public class DensityUtils {
    private DensityUtils() {
    }

    /** dp to pixels with the system's display density. */
    public static int dp(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
