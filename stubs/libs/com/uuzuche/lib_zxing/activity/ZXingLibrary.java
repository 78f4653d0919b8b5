package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the uuzuche zxing library's setup class (not served by Maven Central): a small
 * working stand-in written from the app's calls. initDisplayOpinion keeps the screen's size and
 * density, which the scanner's view frame is laid out by.
 */
public class ZXingLibrary {
    static float density = 1f;
    static int screenWidthPx;
    static int screenHeightPx;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidthPx = metrics.widthPixels;
        screenHeightPx = metrics.heightPixels;
    }
}
