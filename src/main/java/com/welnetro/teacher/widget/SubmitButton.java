/*
 * Text-view button whose background is rebuilt as a three-state StateListDrawable (disabled,
 * pressed, enabled) with rounded corners, and which can overlay a warning bitmap at its top-right
 * corner. Colors and an optional radius come from styled attributes. onMeasure resolves the radius
 * and rebuilds the background on every measure pass. The state setters swap the default and
 * pressed colors and rebuild at once, while the plain color setters only store a value for the
 * next rebuild.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welnetro.teacher.AttrIdTable;
import com.welnetro.teacher.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.PrefsHelper;

/**
 * 提交按钮
 * <p/>
 * SubmitButton 是一个用于显示提交按钮的自定义视图。它继承自 AppCompatTextView，并提供了一些自定义的功能，例如设置不同状态下的颜色、显示警告图标等。
 */
public final class SubmitButton extends AppCompatTextView {
    private final int defaultColor;
    private final int defaultPressedColor;
    private final int defaultEnableColor;
    /**
     * Kotlin lazy value: decoded once on the first getBitmapWarn call and reused for later draws.
     */
    private final Lazy warnBitmap;
    private int colorDefault;
    private int colorPressed;
    private int colorEnable;
    /**
     * -1 means no radius was given; onMeasure and setRadiu then use half the measured height.
     */
    private float radiusAttr;
    /**
     * The radius actually applied to the drawables. Only onMeasure and setRadiu assign it, so it
     * is 0 until the first measure.
     */
    private float radius;
    /**
     * Set by showWarningIcon; nothing in this class clears it.
     */
    private boolean showWarning;
    private final Paint paint;

    /**
     * 构造函数
     *
     * @param context      上下文对象
     * @param attributeSet 属性集合
     */
    public SubmitButton(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        this.defaultColor = 0xFF338DE3; //默认背景颜色
        this.defaultPressedColor = 0xC0338DE3; //默认按下时颜色
        this.defaultEnableColor = 0x80338DE3; //默认禁用时颜色
        this.warnBitmap = LazyKt.lazy(new Function0<Bitmap>() {

            public final Bitmap invoke() {


                // Uses the enclosing view's getContext() at first use rather than the
                // constructor's context argument.
                Context context = SubmitButton.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext()");
                Resources resources = context.getResources();
                return BitmapFactory.decodeResource(resources, R.drawable.ic_warning);

            }
        });
        // Indices in AttrIdTable.submitButtonAttrs: 0 default color, 2 pressed, 1 disabled, 3
        // radius.
        TypedArray arr = context.obtainStyledAttributes(attributeSet, AttrIdTable.submitButtonAttrs);
        this.colorDefault = arr != null ? arr.getColor(0, this.defaultColor) : this.defaultColor;
        this.colorPressed = arr != null ? arr.getColor(2, this.defaultPressedColor) : this.defaultPressedColor;
        this.colorEnable = arr != null ? arr.getColor(1, this.defaultEnableColor) : this.defaultEnableColor;
        this.radiusAttr = arr != null ? arr.getDimension(3, -1.0F) : -1.0F;
        if (arr != null) {
            arr.recycle();
        }

        this.setGravity(17);
        // Used only for drawBitmap in onDraw, with default paint settings.
        this.paint = new Paint();
    }


    /**
     * 获取警告图标Bitmap对象，首次使用时才加载。
     *
     * @return warnBitmap
     */
    private Bitmap getBitmapWarn() {
        return (Bitmap) this.warnBitmap.getValue();
    }

    /**
     * 更新按钮背景
     * 分别用默认、按下和禁用三种颜色创建GradientDrawable，组合成StateListDrawable后设置为按钮的背景。
     */
    private void updateBackground() {
        GradientDrawable nor = new GradientDrawable();
        nor.setCornerRadius(this.radius);
        nor.setColor(this.colorDefault);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setCornerRadius(this.radius);
        pressed.setColor(this.colorPressed);
        GradientDrawable enable = new GradientDrawable();
        enable.setCornerRadius(this.radius);
        enable.setColor(this.colorEnable);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable takes the first matching entry, and the minus sign means "state
        // absent". Order is disabled, then pressed and enabled, then enabled. If the enabled entry
        // came before the pressed one, a pressed button would match it and never show
        // colorPressed.
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, enable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, nor);
        // Each call installs a newly built background, so every measure pass allocates fresh
        // drawables.
        this.setBackground(stateListDrawable);

    }

    /**
     * 设置错误状态
     * 将默认色和按下色设置为错误状态的颜色，然后更新背景。
     */
    public final void setErrorState() {
        // colorEnable is left as it was, so a disabled button keeps the disabled color whatever
        // state setter ran.
        this.colorDefault = PrefsHelper.getColor(R.color.state_error);
        this.colorPressed = PrefsHelper.getColor(R.color.state_error_p);
        this.updateBackground();
    }

    /**
     * 设置正确状态
     * 将默认色和按下色设置为正确状态的颜色，然后更新背景。
     */
    public final void setRightState() {
        // Each state setter overwrites colors from attributes or from setColorDefault and
        // setColorPressed. Those earlier values are not kept, so they return only if set again.
        this.colorDefault = PrefsHelper.getColor(R.color.state_right);
        this.colorPressed = PrefsHelper.getColor(R.color.state_right_p);
        this.updateBackground();
    }

    public final int getColorDefault() {
        return this.colorDefault;
    }

    public final int getColorEnable() {
        return this.colorEnable;
    }

    public final int getColorPressed() {
        return this.colorPressed;
    }

    /**
     * 设置半状态
     * 该方法用于将按钮设置为半状态显示。
     * 方法内部先获取半状态对应的颜色，并将其设置为按钮的默认色和按下色，然后调用updateBackground()方法更新背景样式。
     */
    public final void setHalfState() {
        this.colorDefault = PrefsHelper.getColor(R.color.state_half);
        this.colorPressed = PrefsHelper.getColor(R.color.state_half_p);
        this.updateBackground();
    }

    /**
     * 设置未完成状态
     * 将默认色和按下色设置为未完成状态对应的颜色，然后调用updateBackground()方法更新按钮的背景。
     */
    public final void setNoWorkState() {
        // If called before the first measure, radius is still 0 and corners are square until
        // onMeasure rebuilds the background.
        this.colorDefault = PrefsHelper.getColor(R.color.state_no_work);
        this.colorPressed = PrefsHelper.getColor(R.color.state_no_work_p);
        this.updateBackground();
    }

    /**
     * 设置未读取状态
     * 将默认色和按下色设置为未读取状态对应的颜色，然后调用updateBackground()方法更新按钮的背景。
     */
    public final void setNoReadState() {
        this.colorDefault = PrefsHelper.getColor(R.color.state_no_read);
        this.colorPressed = PrefsHelper.getColor(R.color.state_no_read_p);
        this.updateBackground();
    }

    /**
     * 在按钮上显示警告图标。
     * 将showWarning设置为true，然后调用invalidate()强制重绘视图。
     */
    public final void showWarningIcon() {
        this.showWarning = true;
        // invalidate schedules onDraw, which decodes the bitmap the first time it is needed.
        this.invalidate();
    }

    /**
     * 如果showWarning为true，则在按钮右上角绘制警告图标。
     * 警告图标的位置相对于按钮的右侧向内移动了图标宽度的大小。
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showWarning) {
            // The top is 0, so the icon touches the top-right corner; width 300 with a 48-pixel
            // bitmap gives left 252.
            float left = (float) (this.getWidth() - this.getBitmapWarn().getWidth());
            if (canvas != null) {
                // Drawn after super.onDraw, so the icon sits on top of the text.
                canvas.drawBitmap(this.getBitmapWarn(), left, 0.0F, this.paint);
            }

        }

    }

    /**
     * 测量后计算圆角半径（未设置时取高度的一半），并更新背景。
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.radiusAttr == -1.0F) {
            // Integer division happens before the float cast, so a height of 45 gives 22.0.
            this.radius = (float) (this.getMeasuredHeight() / 2);
        } else {
            this.radius = this.radiusAttr;
        }

        // Rebuilt after every measure so that size changes reach the rounded corners.
        this.updateBackground();
    }


    /**
     * 设置默认背景
     */
    public final void setColorDefault(int color) {
        // Does not call updateBackground; the new color shows after the next measure or
        // state-setter call.
        this.colorDefault = color;
    }

    /**
     * 设置禁用时背景
     */
    public final void setColorEnable(int color) {
        // Stored only; it takes effect when updateBackground next runs.
        this.colorEnable = color;
    }

    /**
     * 设置按下时背景
     */
    public final void setColorPressed(int color) {
        // Stored only; it takes effect when updateBackground next runs.
        this.colorPressed = color;
    }

    /**
     * 设置圆角的半径
     *
     * @param cornerRadius 圆角半径
     */
    public final void setRadiu(float cornerRadius) {
        // updateBackground reads radius, not radiusAttr, so radius is set here as well.
        this.radiusAttr = cornerRadius;
        // Before the first measure the height is 0, so passing -1 yields radius 0 until onMeasure
        // recomputes it.
        this.radius = cornerRadius == -1.0F ? (float) (this.getMeasuredHeight() / 2) : cornerRadius;
        this.updateBackground();
    }
}
