package com.xiaofu.lib_base_xiaofu.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/**
 * Stand-in for the base library's Glide request manager (com.xiaofu.lib_base_xiaofu, the maker's
 * own library, not available): a small working stand-in written from the app's calls that hands
 * on to the real Glide 4 RequestManager. u = load and l = asBitmap are the minified names that
 * main/HomeFragment, unnamed/AssessmentAdapter and work/EditImageActivity call.
 */
public class GlideRequests {
    private final RequestManager manager;

    public GlideRequests(RequestManager manager) {
        this.manager = manager;
    }

    public GlideRequest<Drawable> load(String string) {
        return new GlideRequest<>(manager.load(string));
    }

    public GlideRequest<Bitmap> asBitmap() {
        return new GlideRequest<>(manager.asBitmap());
    }

    public GlideRequest<Drawable> u(String string) {
        return load(string);
    }

    public GlideRequest<Bitmap> l() {
        return asBitmap();
    }
}
