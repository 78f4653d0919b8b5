package org.jetbrains.anko;

import android.os.Bundle;

import kotlin.Pair;

/* Anko's bundleOf under its minified class name: a = bundleOf (stand-in in BundleKt). */
public final class d {
    private d() {
    }

    @SafeVarargs
    public static Bundle a(Pair<String, ?>... params) {
        return BundleKt.bundleOf(params);
    }
}
