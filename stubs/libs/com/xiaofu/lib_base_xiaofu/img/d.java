package com.xiaofu.lib_base_xiaofu.img;

import com.bumptech.glide.RequestManager;

/**
 * Part of the base library stand-in (a small working stand-in written from the app's calls):
 * {@link GlideRequests} under the minified name main/HomeFragment names.
 */
public class d extends GlideRequests {
    d(RequestManager manager) {
        super(manager);
    }
}
