package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * Part of the GSYVideoPlayer stand-in (not served by Maven Central), a small working stand-in
 * written from the app's calls: told when the full-screen lock is turned on or off.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
