/*
 * Stand-in for Anko 0.10's runOnUiThread (org.jetbrains.anko): a small working stand-in written
 * from the app's calls (not from the library's source). Runs the block on the main thread: at
 * once when called there, else posted to it.
 */
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else Handler(Looper.getMainLooper()).post { f() }
}
