// Stand-in for GSYVideoPlayer's ExoPlayer-backed player manager (tv.danmaku.ijk.media.exo2): the
// class App names as the player the video views use. It plays nothing.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
