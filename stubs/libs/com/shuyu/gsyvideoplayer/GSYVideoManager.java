package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.GSYVideoPlayer;

/**
 * Part of the GSYVideoPlayer stand-in (not served by Maven Central), a small working stand-in
 * written from the app's calls: knows the player that is in window full screen.
 */
public class GSYVideoManager {
    private static GSYVideoPlayer fullscreenPlayer;

    private GSYVideoManager() {
    }

    /** Takes the full-screen player back to its place; true if there was one. */
    public static boolean backFromWindowFull(Context context) {
        GSYVideoPlayer player = fullscreenPlayer;
        if (player == null) {
            return false;
        }
        player.clearFullscreen();
        return true;
    }

    /** Called by the player when it enters or leaves window full screen. */
    public static void setFullscreenPlayer(GSYVideoPlayer player) {
        fullscreenPlayer = player;
    }
}
