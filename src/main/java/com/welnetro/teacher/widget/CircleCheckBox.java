/*
 * Checkbox that hides the platform button and shows its indicator as a left compound drawable,
 * with text color switching between checked and unchecked. The constructor clears the button
 * drawable, sets padding, installs a two-entry ColorStateList and then calls setCheckedColor. That
 * method pairs a newly built checked shape with the lazily created unchecked shape from
 * DefaultDrawableFactory in a StateListDrawable.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.welnetro.teacher.R;

import unnamed.DimenUtils;
import unnamed.DrawableUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.PrefsHelper;

/**
 * 小圆勾
 */
public final class CircleCheckBox extends AppCompatCheckBox {

    private final int uncheckedTextColor;
    /**
     * Kotlin lazy value built on the first getDefaultDrawable call and reused after that, so every
     * setCheckedColor call puts the same unchecked drawable into its new StateListDrawable.
     */
    private final Lazy defaultDrawable;

    public CircleCheckBox(Context context) {
        this(context, null);
    }

    public CircleCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public CircleCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uncheckedTextColor = PrefsHelper.getColor(R.color.text_content);
        defaultDrawable = LazyKt.lazy(DefaultDrawableFactory.INSTANCE);
        Intrinsics.checkNotNull(context);
        // With no button drawable, the only indicator is the left compound drawable that
        // setCheckedColor installs.
        setButtonDrawable(null);
        setCompoundDrawablePadding(DimenUtils.dp(5));
        setPadding(DimenUtils.dp(5), DimenUtils.dp(5), DimenUtils.dp(5), DimenUtils.dp(5));
        // A ColorStateList takes the first entry that matches, so the empty catch-all state must
        // come after state_checked; otherwise it would also match checked boxes.
        int[][] states = new int[][]{new int[]{android.R.attr.state_checked}, new int[0]};
        int[] colorArr = new int[]{PrefsHelper.getColor(R.color.text_title), uncheckedTextColor};
        ColorStateList colorList = new ColorStateList(states, colorArr);
        setTextColor(colorList);
        // Gives the box an initial checked color in a fixed ARGB value; callers can replace it
        // later by calling setCheckedColor again.
        setCheckedColor(0xFF00FF00);
    }

    private GradientDrawable getDefaultDrawable() {
        return (GradientDrawable) defaultDrawable.getValue();
    }

    /**
     * 设置选中的颜色
     */
    public final void setCheckedColor(int color) {
        GradientDrawable checkedDrawable = DrawableUtils.shapeBuilder.buildShape(DimenUtils.dp(6), color, 3, 0xFF000000);
        checkedDrawable.setSize(DimenUtils.dp(12), DimenUtils.dp(12));

        StateListDrawable buttonDrawable = new StateListDrawable();
        // The checked entry is added first so the empty-state entry after it only applies when the
        // box is unchecked.
        buttonDrawable.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);
        buttonDrawable.addState(new int[0], getDefaultDrawable());
        // The intrinsic bounds come from setSize, so the indicator is dp(12) square and sits left
        // of the text with dp(5) padding between them.
        setCompoundDrawablesWithIntrinsicBounds(buttonDrawable, null, null, null);
    }

}
