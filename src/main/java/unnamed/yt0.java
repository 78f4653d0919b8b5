package unnamed;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * GSYVideoPlayer's {@code GSYSampleCallBack} (stand-in in stubs/libs) under its minified name;
 * e = onPrepared, n = onQuitFullscreen, the letters the app's callbacks override.
 */
public class yt0 extends GSYSampleCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {
        e(url, objects);
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
        n(url, objects);
    }

    public void e(String url, Object... objects) {
    }

    public void n(String url, Object... objects) {
    }
}
