/*
 * Singleton Kotlin Function0 that builds CircleCheckBox's unchecked indicator. It uses the same
 * shape call as the checked drawable but passes color 0, and it is sized dp(12) square so both
 * states line up.
 */
package com.welnetro.teacher.widget;

import android.graphics.drawable.GradientDrawable;

import unnamed.DimenUtils;
import unnamed.DrawableUtils;
import kotlin.jvm.functions.Function0;
import unnamed.Lambda;

final class DefaultDrawableFactory extends Lambda implements Function0<GradientDrawable> {

    public static final DefaultDrawableFactory INSTANCE = new DefaultDrawableFactory();

    DefaultDrawableFactory() {
        super(0);
    }

    @Override
    public GradientDrawable invoke() {
        GradientDrawable defaultDrawable = DrawableUtils.shapeBuilder.buildShape(DimenUtils.dp(6), 0, 3, 0xFF000000);
        defaultDrawable.setSize(DimenUtils.dp(12), DimenUtils.dp(12));
        return defaultDrawable;
    }
}
