package unnamed;

import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;

/** GSYVideoPlayer's {@code PlayerFactory} (stand-in in stubs/libs); b = setPlayManager. */
public final class ku0 {
    private ku0() {
    }

    public static void b(Class<? extends IPlayerManager> playManager) {
        PlayerFactory.setPlayManager(playManager);
    }
}
