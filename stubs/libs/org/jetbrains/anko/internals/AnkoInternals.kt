/*
 * Stand-in for Anko 0.10's AnkoInternals (org.jetbrains.anko.internals): a small working stand-in
 * written from the app's calls (not from the library's source). Builds the Intent of Anko's
 * startActivity / intentFor helpers: each pair becomes an extra of its type (as bundleOf puts it).
 */
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import org.jetbrains.anko.bundleOf

object AnkoInternals {
    @JvmStatic
    fun <T> createIntent(ctx: Context, clazz: Class<out T>, params: Array<out Pair<String, Any?>>): Intent {
        val intent = Intent(ctx, clazz)
        if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
        return intent
    }

    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(createIntent(ctx, activity, params))
    }

    @JvmStatic
    fun internalStartActivityForResult(
        act: Activity, activity: Class<out Activity>, requestCode: Int, params: Array<out Pair<String, Any?>>
    ) {
        act.startActivityForResult(createIntent(act, activity, params), requestCode)
    }
}
