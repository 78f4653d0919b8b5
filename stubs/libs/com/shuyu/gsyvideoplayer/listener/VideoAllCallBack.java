package com.shuyu.gsyvideoplayer.listener;

/**
 * Part of the GSYVideoPlayer stand-in (not served by Maven Central), a small working stand-in
 * written from the app's calls: the player's events that the app listens to. The objects are
 * the title and the player, as in the real library.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
