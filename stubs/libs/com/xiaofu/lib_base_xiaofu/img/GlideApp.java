package com.xiaofu.lib_base_xiaofu.img;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the base library's GlideApp (com.xiaofu.lib_base_xiaofu, the maker's own library,
 * not available): a small working stand-in written from the app's calls. Requests tied to an
 * activity's or a fragment's lifecycle, from the real Glide 4.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static GlideRequests with(Context context) {
        return new GlideRequests(Glide.with(context));
    }

    public static GlideRequests with(Fragment fragment) {
        return new GlideRequests(Glide.with(fragment));
    }
}
