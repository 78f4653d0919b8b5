package com.shuyu.gsyvideoplayer.player;

/**
 * Part of the GSYVideoPlayer stand-in (not served by Maven Central), a small working stand-in
 * written from the app's calls: the type of a video engine. The stand-in player plays nothing,
 * so an engine has no members here.
 */
public interface IPlayerManager {
}
