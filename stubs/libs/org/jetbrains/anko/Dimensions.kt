/*
 * Stand-in for Anko 0.10's Dimensions helpers (org.jetbrains.anko.DimensionsKt): a small working
 * stand-in written from the app's calls (not from the library's source).
 */
package org.jetbrains.anko

import android.content.Context

/** Density-independent pixels to pixels. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
