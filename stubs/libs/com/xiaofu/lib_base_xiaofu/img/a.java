package com.xiaofu.lib_base_xiaofu.img;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Part of the base library stand-in (a small working stand-in written from the app's calls):
 * {@link GlideApp} under the minified name main/HomeFragment calls ({@code a.c} = with(Fragment)).
 */
public final class a {
    private a() {
    }

    public static d c(Fragment fragment) {
        return new d(Glide.with(fragment));
    }
}
