package com.uuzuche.lib_zxing.activity;

import android.content.Context;

/**
 * Part of the uuzuche zxing stand-in (a small working stand-in written from the app's calls):
 * {@link ZXingLibrary} under the minified name the app calls it by ({@code c.a} =
 * initDisplayOpinion, app/App).
 */
public final class c {
    private c() {
    }

    public static void a(Context context) {
        ZXingLibrary.initDisplayOpinion(context);
    }
}
