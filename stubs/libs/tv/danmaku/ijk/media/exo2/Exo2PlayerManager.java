package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;

/**
 * Stand-in for GSYVideoPlayer's ExoPlayer engine (gsyvideoplayer-exo2, not served by Maven
 * Central): a small working stand-in written from the app's calls, which only names the class.
 * A video engine is not rebuilt here.
 */
public class Exo2PlayerManager implements IPlayerManager {
}
