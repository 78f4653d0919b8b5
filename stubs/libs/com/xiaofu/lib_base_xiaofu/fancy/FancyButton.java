package com.xiaofu.lib_base_xiaofu.fancy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Stand-in for the base library's FancyButton (com.xiaofu.lib_base_xiaofu, the maker's own
 * library, not available): a small working stand-in written from the app's calls. A plain button
 * (text from android:text or setText, click listener, visibility); the real one's rounded and
 * bordered looks are not rebuilt.
 */
public class FancyButton extends AppCompatButton {
    public FancyButton(Context context) {
        super(context);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
