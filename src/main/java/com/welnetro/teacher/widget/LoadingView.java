/*
 * Spinner view that draws twelve dots on a ring and rotates the whole view with the long repeating
 * rotation from RotateAnimationFactory. Each constructor derives dot radius, orbit and center from
 * a fixed dp(30) size. onMeasure recomputes these from the smaller measured side, and onDraw
 * places the dots using them. startLoading and stopLoading only attach and detach the shared
 * lazily built animation, and setColor stores the tail color that onDraw reads on its next pass.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;

import unnamed.DimenUtils;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 加载进度条
 */
public final class LoadingView extends View {

    private float dotRadius;
    private final int size;
    private final Paint paint;
    private int color;
    private float orbitRadius;
    private float center;
    private final Lazy rotateAnim;

    public LoadingView(Context context) {
        super(context);
        size = DimenUtils.dp(30);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotRadius = (float) size / 12;
        color = 0xFF338DE3;
        // size / 2 is integer division done before the float subtraction; if dp(30) gave 90, then
        // dotRadius is 7.5, orbitRadius is 37.5 and center is 45.
        orbitRadius = (size / 2) - dotRadius;
        center = size / 2;
        rotateAnim = LazyKt.lazy(RotateAnimationFactory.INSTANCE);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = DimenUtils.dp(30);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotRadius = (float) size / 12;
        color = 0xFF338DE3;
        orbitRadius = (size / 2) - dotRadius;
        center = size / 2;
        rotateAnim = LazyKt.lazy(RotateAnimationFactory.INSTANCE);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        size = DimenUtils.dp(30);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotRadius = (float) size / 12;
        color = 0xFF338DE3;
        orbitRadius = (size / 2) - dotRadius;
        center = size / 2;
        rotateAnim = LazyKt.lazy(RotateAnimationFactory.INSTANCE);
    }

    private RotateAnimation getRotateAnim() {
        return (RotateAnimation) rotateAnim.getValue();
    }

    /**
     * 开始加载动画
     */
    public final void startLoading() {
        // Each call reuses the same lazily built animation; it pivots at half the view's width and
        // height, so the ring turns about its middle.
        startAnimation(getRotateAnim());
    }

    /**
     * 停止加载动画
     */
    public final void stopLoading() {
        // The animation is cancelled first and then detached with clearAnimation, so the view no
        // longer holds it and the rotation stops.
        getRotateAnim().cancel();
        clearAnimation();
    }

    public final int getColor() {
        return color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each step is 30 degrees (PI/6), going clockwise from 12 o'clock because x uses sin and y
        // subtracts cos; i = 3 lands at 3 o'clock and i = 12 at the top.
        for (int i = 1; i <= 12; i++) {
            double x = center + orbitRadius * Math.sin(i * Math.PI / 6);
            double y = center - orbitRadius * Math.cos(i * Math.PI / 6);
            int alpha;
            // Dots 1 to 5 are opaque white. Dots 6 to 12 use color with alpha (i - 5) / 7 * 255,
            // so i = 6 gives 36 and i = 12 gives 255, and the tail grows more solid toward the
            // top.
            if (i < 6) {
                paint.setColor(0xFFFFFFFF);
                alpha = 255;
            } else {
                paint.setColor(color);
                alpha = (int) ((float) (i - 5) / 7 * 255);
            }
            paint.setAlpha(alpha);
            if (canvas != null) canvas.drawCircle((float) x, (float) y, dotRadius, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = resolveSizeAndState(size, widthMeasureSpec, 0);
        int selfHeight = resolveSizeAndState(size, heightMeasureSpec, 0);
        // Taking the smaller side keeps the ring inside a non-square box. For example, 120 by 80
        // measures as 120 by 80 but draws with realWidth 80, dotRadius 5, orbitRadius 35 and
        // center 40, in the top-left 80-pixel square.
        int realWidth = Math.min(selfWidth, selfHeight);
        setMeasuredDimension(selfWidth, selfHeight);
        // After measuring, dots use 1/16 of the side, where the constructors used 1/12.
        dotRadius = (float) realWidth / 16;
        orbitRadius = (realWidth / 2) - dotRadius;
        center = realWidth / 2f;
    }

    public final void setColor(int color) {
        this.color = color;
    }

}
