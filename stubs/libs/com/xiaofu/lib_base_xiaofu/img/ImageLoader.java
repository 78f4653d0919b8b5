package com.xiaofu.lib_base_xiaofu.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the base library's ImageLoader (com.xiaofu.lib_base_xiaofu, the maker's own
 * library, not available): a small working stand-in written from the app's calls, on the real
 * Glide 4.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static GlideRequests with(Context context) {
        return GlideApp.with(context);
    }

    /** Shows the drawable resource {@code resourceId} in the view. */
    public static void load(ImageView view, Context context, int resourceId) {
        Glide.with(context).load(resourceId).into(view);
    }
}
