/*
 * Base activity that sets up the window and then drives subclass setup. onCreate records the
 * activity in ActivityStack, captures the content container, and applies the window options that
 * subclasses choose by overriding the boolean and color hooks. Only after that does it call
 * initView, initData and afterInit in that order. Back presses go to fragments first through
 * BackPressHelper, and onDestroy removes the activity from ActivityStack again.
 */
package com.welnetro.teacher.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import unnamed.cz0;

public abstract class BaseActivity extends cz0 {
    /**
     * Assigned in onCreate before initView, so subclasses can use it from initView onward.
     */
    protected ViewGroup contentView;

    public void afterInit(){
    }

    public final void backTop(View view){
        Intrinsics.checkNotNullParameter(view, "view");
        this.onBackPressed();
    }

    /**
     * A null result leaves the status bar color untouched; a non-null value is read as a color
     * resource id.
     */
    protected Integer getStatusBarColorRes(){
        return null;
    }

    public void initData(Bundle savedInstanceState){
    }

    public abstract void initView();

    protected boolean isFullScreenMode(){
        return false;
    }

    protected boolean isLayoutFullScreen(){
        return false;
    }

    protected boolean isLightStatusBar(){
        return false;
    }

    protected boolean isTransparentBackground(){
        return false;
    }

    protected boolean keepScreenOn(){
        return false;
    }

    @Override
    public void onBackPressed(){
        // The default back behavior runs only when no visible fragment consumed the press.
        if (!BackPressHelper.INSTANCE.handleBackPress(this)) {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Pushed before any hook runs, so ActivityStack.currentActivity already returns this
        // activity inside initView.
        ActivityStack.INSTANCE.push(this);
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // The cast below assumes the content view is a ViewGroup.
        View contentView = window.getDecorView().findViewById(16908290);
        Intrinsics.checkNotNullExpressionValue(contentView, "window.decorView.findVie\u2026yId(android.R.id.content)");
        this.contentView = (ViewGroup) contentView;
        View decorView;
        if (this.isTransparentBackground()) {
            window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // Clearing the decor background lets whatever lies behind the window show through.
            decorView.setBackground(null);
        }

        // 1024: FLAG_FULLSCREEN; 9216: light status bar icons over a full-screen layout
        if (this.isFullScreenMode()) {
            this.getWindow().setFlags(1024, 1024);

            if (this.isLightStatusBar()) {
                window = this.getWindow();
                Intrinsics.checkNotNullExpressionValue(window, "window");
                decorView = window.getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
                decorView.setSystemUiVisibility(9216);
            }
        } else if (this.isLayoutFullScreen()) {
            window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
            // 1280: content laid out behind a transparent status bar with default icons
            decorView.setSystemUiVisibility(!this.isLightStatusBar() ? 1280 : 9216);
            window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            // A color of 0 makes the status bar fully transparent over the content.
            window.setStatusBarColor(0);
        }

        if (this.keepScreenOn()) {
            // Applied only when keepScreenOn returns true.
            this.getWindow().addFlags(128);
        }

        // Replaces the translucent status bar with one drawn in the given color resource
        if (this.getStatusBarColorRes() != null) {
            this.getWindow().clearFlags(67108864);
            this.getWindow().addFlags(-2147483648);
            window = this.getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            // The hook is called a second time here, so it must keep returning the same non-null
            // value, or intValue fails on null.
            Integer statusColor = this.getStatusBarColorRes();
            int color = statusColor.intValue();
            window.setStatusBarColor(ContextCompat.getColor(this, color));
        }

        // Runs after all window setup, so views built here see the final window flags.
        this.initView();
        this.initData(savedInstanceState);
        this.afterInit();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Keeps ActivityStack from listing an activity that has been destroyed.
        ActivityStack.INSTANCE.remove(this);
    }
}
