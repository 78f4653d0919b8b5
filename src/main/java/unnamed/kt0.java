package unnamed;

import android.content.Context;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

/** GSYVideoPlayer's {@code GSYVideoManager} (stand-in in stubs/libs); p = backFromWindowFull. */
public final class kt0 {
    private kt0() {
    }

    public static boolean p(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }
}
