/*
 * Singleton Function0 that builds LoadingView's spin: a linear rotation about the view's center
 * through 100 full turns, repeated forever.
 */
package com.welnetro.teacher.widget;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import kotlin.jvm.functions.Function0;
import unnamed.Lambda;

final class RotateAnimationFactory extends Lambda implements Function0<RotateAnimation> {

    public static final RotateAnimationFactory INSTANCE = new RotateAnimationFactory();

    RotateAnimationFactory() {
        super(0);
    }

    @Override
    public RotateAnimation invoke() {
        RotateAnimation rotateAnim = new RotateAnimation(0f, 360f * 100, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(Animation.INFINITE);
        // 60000 * 100 / 40 = 150000 ms for 100 turns, which is 1.5 s per turn or 40 turns a
        // minute.
        rotateAnim.setDuration(60000 * 100 / 40);
        return rotateAnim;
    }
}
