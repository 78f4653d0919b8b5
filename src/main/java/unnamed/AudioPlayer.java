/*
 * Plays one audio source at a time: play releases any earlier MediaPlayer, builds a new one and
 * starts it once asynchronous preparation finishes. The start and completion listeners are read
 * only when the player's callbacks fire, so they may be set before or after play.
 */
package unnamed;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one recording at a time (a url or a file path) with the framework MediaPlayer. */
public final class AudioPlayer {
    private MediaPlayer player;
    private OnStartListener startListener;
    private OnCompleteListener completeListener;

    public interface OnStartListener {
        void onStart();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public void setOnStartListener(OnStartListener listener) {
        this.startListener = listener;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.completeListener = listener;
    }

    /**
     * Releasing first means a second call stops the previous recording before the new one is
     * prepared.
     */
    public void play(String path) {
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
        } catch (IOException e) {
            LogUtil.error(e.getMessage());
            // A path that cannot be set ends play here, so nothing is prepared and no listener
            // fires.
            return;
        }
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (startListener != null) {
                startListener.onStart();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (completeListener != null) {
                completeListener.onComplete();
            }
        });
        player.prepareAsync();
    }

    /**
     * Nulling the field lets release be called again, or before any play, without effect.
     */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
