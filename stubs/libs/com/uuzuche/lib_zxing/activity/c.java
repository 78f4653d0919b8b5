// Stand-in for the zxing scanner library's ZXingLibrary (com.uuzuche.lib_zxing.activity), under the
// minified name the app calls: a(Context) = initDisplayOpinion, which takes the screen size that
// the scanner frame is laid out by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public final class c {
    public static int screenWidthPx;
    public static int screenHeightPx;
    public static float density;

    private c() {
    }

    public static void a(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidthPx = metrics.widthPixels;
        screenHeightPx = metrics.heightPixels;
        density = metrics.density;
    }
}
