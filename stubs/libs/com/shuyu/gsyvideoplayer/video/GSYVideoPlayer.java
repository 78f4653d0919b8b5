/*
 * Shares its full-screen state with GSYVideoManager: entering window full screen registers this
 * player, and leaving it clears the registration, so backFromWindowFull can call clearFullscreen.
 * The start button cycles through normal, playing and pause states. The fullscreen, hidActionBar
 * and hidStatusBar fields decide what clearFullscreen and release undo. onConfigurationChanged
 * moves into or out of full screen as the orientation changes, unless the OrientationUtils passed
 * in is disabled.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

/**
 * Part of the GSYVideoPlayer stand-in (not served by Maven Central), a small working stand-in
 * written from the app's calls. A video engine is not rebuilt: this is a plain black view with a
 * back button and title on top, a start button in the middle and a full-screen button (and, in
 * full screen, a lock button) at the bottom. It keeps the url and title it is set up with;
 * starting, pausing, resuming and releasing only change its state, and the callback hears of it
 * as from the real player.
 */
public class GSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;

    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;

    private String url;
    private String title;
    private int currentState = CURRENT_STATE_NORMAL;
    private boolean fullscreen;
    private boolean needLockFull;
    private boolean locked;
    private boolean hidActionBar;
    private boolean hidStatusBar;
    private VideoAllCallBack videoAllCallBack;
    private LockClickListener lockClickListener;

    public GSYVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(backButton);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        top.addView(titleTextView);
        addView(top, new LayoutParams(-1, -2, Gravity.TOP));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        startButton.setOnClickListener(v -> {
            if (currentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                onVideoResume(false);
            } else {
                startPlayLogic();
            }
        });
        addView(startButton, new LayoutParams(-2, -2, Gravity.CENTER));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.END));

        lockButton = new ImageView(context);
        lockButton.setImageResource(android.R.drawable.ic_lock_lock);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            if (lockClickListener != null) {
                lockClickListener.onClick(v, locked);
            }
        });
        addView(lockButton, new LayoutParams(-2, -2, Gravity.CENTER_VERTICAL | Gravity.START));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleTextView.setText(title);
        currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        this.lockClickListener = listener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    /** Starts "playing": the state becomes playing and the callback hears onPrepared. */
    public void startPlayLogic() {
        if (url == null) {
            return;
        }
        currentState = CURRENT_STATE_PLAYING;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        if (videoAllCallBack != null) {
            videoAllCallBack.onPrepared(url, title, this);
        }
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void onVideoPause() {
        if (currentState == CURRENT_STATE_PLAYING) {
            currentState = CURRENT_STATE_PAUSE;
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void onVideoResume(boolean seek) {
        if (currentState == CURRENT_STATE_PAUSE) {
            currentState = CURRENT_STATE_PLAYING;
            startButton.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    public void release() {
        currentState = CURRENT_STATE_NORMAL;
        startButton.setImageResource(android.R.drawable.ic_media_play);
        if (fullscreen) {
            clearFullscreen();
        }
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    /** Full screen in the window: the bars hidden as asked, the lock button shown if wanted. */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (fullscreen) {
            return this;
        }
        fullscreen = true;
        hidActionBar = actionBar;
        hidStatusBar = statusBar;
        showBars(context, false);
        lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
        GSYVideoManager.setFullscreenPlayer(this);
        return this;
    }

    /** Leaves window full screen and tells the callback (onQuitFullscreen). */
    public void clearFullscreen() {
        if (!fullscreen) {
            return;
        }
        fullscreen = false;
        locked = false;
        lockButton.setVisibility(GONE);
        showBars(getContext(), true);
        GSYVideoManager.setFullscreenPlayer(null);
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Landscape takes the player to full screen, portrait back, as the rotation helper allows. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (orientationUtils != null && !orientationUtils.isEnable()) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (fullscreen) {
            clearFullscreen();
        }
    }

    private void showBars(Context context, boolean show) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (hidActionBar && activity.getActionBar() != null) {
            if (show) {
                activity.getActionBar().show();
            } else {
                activity.getActionBar().hide();
            }
        }
        if (hidStatusBar) {
            Window window = activity.getWindow();
            if (show) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }
}
