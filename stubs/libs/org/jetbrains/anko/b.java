package org.jetbrains.anko;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Anko's Async helpers under their minified class name: a = runOnUiThread (stand-in in AsyncKt). */
public final class b {
    private b() {
    }

    public static void a(Context context, Function1<? super Context, Unit> f) {
        AsyncKt.runOnUiThread(context, f);
    }
}
