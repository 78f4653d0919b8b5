/*
 * Plays one video by URL in a GSYVideoPlayer view with back, fullscreen and lock controls, and
 * keeps screen rotation in step with the player state. start passes the name and URL through the
 * intent, and onCreate reads them before initPlayer builds the player from an st0 option chain.
 * OrientationUtils starts disabled and is turned on in the yt0 override e, which also sets
 * hasPlayed. onConfigurationChanged forwards to the player only after playback has begun and while
 * the activity is not paused. The lifecycle methods pause, resume and release the current player,
 * and back first returns the orientation helper to portrait.
 */
package com.welnetro.teacher.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welnetro.teacher.R;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import unnamed.kt0;
import unnamed.st0;
import unnamed.yt0;

public class PreviewVideoActivity extends AppCompatActivity {

    private StandardGSYVideoPlayer player;

    //外部辅助的旋转，帮助全屏
    private OrientationUtils orientationUtils;
    /**
     * Set in onPause and cleared in onResume; while it is true, configuration changes are not
     * passed to the player.
     */
    private boolean paused;
    /**
     * Becomes true only in callback e; it gates both the forwarding of rotations and the player
     * release in onDestroy.
     */
    private boolean hasPlayed;

    private void initPlayer() {
        player = findViewById(R.id.detail_player);

        player.getBackButton().setOnClickListener(this::onBackClicked);

        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, player);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // The chain reads videoUrl and videoName, so initPlayer must run after onCreate has set
        // them from the intent.
        st0 gsyVideoOption = new st0();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(videoUrl)
                .setCacheWithPlay(false)
                .setVideoTitle(videoName)
                .setVideoAllCallBack(new yt0() {
                    @Override
                    public void e(String url, Object... objects) {
                        super.e(url, objects);
                        // Rotation is allowed from this point on, and playback is marked as begun.
                        orientationUtils.setEnable(true);
                        hasPlayed = true;
                    }

                    @Override
                    public void n(String url, Object... objects) {
                        super.n(url, objects);
                        //对应视频状态的屏幕切换
                        if (orientationUtils != null) orientationUtils.backToProtVideo();
                    }
                })
                .setLockClickListener(this::onLockChanged)
                .build(player);

        //点击全屏
        player.getFullscreenButton().setOnClickListener(this::onFullscreenClicked);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Locking turns rotation off and unlocking turns it back on, e.g. lock true gives
     * setEnable(false).
     */
    private void onLockChanged(View view, boolean lock) {
        if (orientationUtils != null) {
            //配合下方的onConfigurationChanged
            orientationUtils.setEnable(!lock);
        }
    }

    private void onFullscreenClicked(View view) {
        //直接横屏
        orientationUtils.resolveByClick();
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        player.startWindowFullscreen(this, true, true);
    }

    /**
     * Filled in onCreate from the intent and read by initPlayer when it builds the options.
     */
    private String videoName;
    private String videoUrl;

    //入口方法
    public static void start(Context context, String videoName, String videoUrl) {
        Intent intent = new Intent(context, PreviewVideoActivity.class);
        // These keys must match the ones read in onCreate.
        intent.putExtra("video_name_key", videoName);
        intent.putExtra("video_url_key", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // When kt0.p returns true, the method returns without calling super, so the activity stays
        // open.
        if (kt0.p(this)) return;
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change only once playback has begun and the activity is not paused.
        if (hasPlayed && !paused) {
            player.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_video);
        getWindow().setStatusBarColor(Color.BLACK);
        videoName = getIntent().getStringExtra("video_name_key");
        videoUrl = getIntent().getStringExtra("video_url_key");
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current player is released only if playback began; the orientation listener is
        // released whenever the helper exists.
        if (hasPlayed) player.getCurrentPlayer().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    protected void onPause() {
        // The video is paused before super.onPause, and paused is set last so later configuration
        // changes stop being forwarded.
        player.getCurrentPlayer().onVideoPause();
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        // onVideoResume(false) runs before super.onResume, and paused is cleared afterwards.
        player.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        paused = false;
    }
}
