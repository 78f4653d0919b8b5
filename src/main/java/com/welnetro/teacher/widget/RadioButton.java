/*
 * Radio button drawn as a rounded pill. A transparent drawable replaces the platform button, and
 * the background is a StateListDrawable with one color when checked and another otherwise. Colors
 * and an optional corner radius come from styled attributes. onMeasure resolves the radius, using
 * half the measured height when none was given, and rebuilds the background on every measure pass;
 * setRadiu does the same on demand.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.welnetro.teacher.AttrIdTable;
import com.welnetro.teacher.R;

public final class RadioButton extends AppCompatRadioButton {

    private int fillColor;
    private float cornerRadius;
    /**
     * -1 marks "no radius given", which makes the radius follow the measured height.
     */
    private float customRadius;
    private int checkedColor;

    private final int defaultFillColor;
    private final int defaultCheckedColor;

    public RadioButton(Context context) {
        this(context, null);
    }

    public RadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public RadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        defaultFillColor = 0xFF338DE3;
        defaultCheckedColor = 0xC0338DE3;

        // With a null context no attributes are read and the default colors and -1 radius apply.
        TypedArray arr = context != null ? context.obtainStyledAttributes(attrs, AttrIdTable.radioButtonAttrs) : null;

        fillColor = arr != null ? arr.getColor(1, defaultFillColor) : defaultFillColor;
        checkedColor = arr != null ? arr.getColor(0, defaultCheckedColor) : defaultCheckedColor;
        // An attribute value of exactly -1 is indistinguishable from a missing one and also yields
        // the height-based radius.
        customRadius = arr != null ? arr.getDimension(2, -1f) : -1f;

        if (arr != null) {
            arr.recycle();
        }

        setGravity(Gravity.CENTER);
        // The transparent button drawable hides the radio circle, so the gravity-centered text
        // sits alone over the pill background.
        setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void updateBackground() {
        GradientDrawable normal = new GradientDrawable();
        normal.setCornerRadius(cornerRadius);
        normal.setColor(fillColor);

        GradientDrawable checked = new GradientDrawable();
        checked.setCornerRadius(cornerRadius);
        checked.setColor(checkedColor);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The checked entry must come before the empty-state entry, because StateListDrawable uses
        // the first entry that matches.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checked);
        stateListDrawable.addState(new int[0], normal);
        setBackground(stateListDrawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (customRadius == -1) {
            // Integer division: a 45-pixel-tall button gets a radius of 22.
            cornerRadius = getMeasuredHeight() / 2;
        } else {
            cornerRadius = customRadius;
        }
        // Fresh drawables are built on every measure pass, so the background follows size and
        // radius changes.
        updateBackground();
    }

    public final void setRadiu(float cornerRadius) {
        // updateBackground reads cornerRadius, not customRadius, so cornerRadius is set here as well.
        this.customRadius = cornerRadius;
        // Before the first measure getMeasuredHeight is 0, so passing -1 yields radius 0 until
        // onMeasure recomputes it.
        this.cornerRadius = cornerRadius == -1 ? getMeasuredHeight() / 2 : cornerRadius;
        updateBackground();
    }

}
