package com.xiaofu.lib_base_xiaofu.img;

import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Stand-in for the base library's Glide request (com.xiaofu.lib_base_xiaofu, the maker's own
 * library, not available): a small working stand-in written from the app's calls that hands on
 * to the real Glide 4 RequestBuilder. The one-letter methods are the minified names that the
 * app's callers use (MainActivity, main/HomeFragment, unnamed/AssessmentAdapter,
 * work/EditImageActivity): Z = placeholder, K0 = circleCrop, O0 = dontAnimate, F0 = load,
 * A0 = into(ImageView), x0 = into(Target).
 */
public class GlideRequest<T> {
    private RequestBuilder<T> builder;

    GlideRequest(RequestBuilder<T> builder) {
        this.builder = builder;
    }

    public GlideRequest<T> load(String string) {
        builder = builder.load(string);
        return this;
    }

    public GlideRequest<T> placeholder(int resourceId) {
        builder = builder.placeholder(resourceId);
        return this;
    }

    public GlideRequest<T> dontAnimate() {
        builder = builder.dontAnimate();
        return this;
    }

    public GlideRequest<T> circleCrop() {
        builder = builder.circleCrop();
        return this;
    }

    public ViewTarget<ImageView, T> into(ImageView view) {
        return builder.into(view);
    }

    public <Y extends Target<T>> Y into(Y target) {
        return builder.into(target);
    }

    public GlideRequest<T> F0(String string) {
        return load(string);
    }

    public GlideRequest<T> Z(int resourceId) {
        return placeholder(resourceId);
    }

    public GlideRequest<T> O0() {
        return dontAnimate();
    }

    public GlideRequest<T> K0() {
        return circleCrop();
    }

    public ViewTarget<ImageView, T> A0(ImageView view) {
        return into(view);
    }

    public <Y extends Target<T>> Y x0(Y target) {
        return into(target);
    }
}
