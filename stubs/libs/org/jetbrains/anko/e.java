package org.jetbrains.anko;

import android.content.Context;

/* Anko's Dimensions helpers under their minified class name: a = dip (stand-in in DimensionsKt). */
public final class e {
    private e() {
    }

    public static int a(Context context, int value) {
        return DimensionsKt.dip(context, value);
    }
}
