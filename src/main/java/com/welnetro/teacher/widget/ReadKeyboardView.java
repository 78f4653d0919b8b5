/*
 * On-screen keyboard view that loads its keys from R.xml.keyboard and writes key presses into a
 * bound EditText. bindEditText must be called first, since onKey returns early with no target; it
 * also uses reflection to stop that EditText from opening the system soft keyboard on focus. onKey
 * maps three negative codes to done, backspace and clear, and inserts any other code as one
 * character at the cursor. The done key hides this view and then runs the listener from
 * setOnCompletedListener.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welnetro.teacher.R;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * 朗读键盘
 */
public final class ReadKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    private EditText editText;
    private Function0<Unit> onCompleted;

    public ReadKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupKeyboard(context);
    }

    /**
     * This constructor does not call setupKeyboard, so code using it must call setupKeyboard
     * before the view has keys or a listener.
     */
    public ReadKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 绑定EditText
     */
    public final void bindEditText(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "editText");
        this.editText = editText;
        try {
            // The method is looked up by name; any failure, such as the method being absent, is
            // caught and only logged, and the EditText stays bound.
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
            Intrinsics.checkNotNullExpressionValue(method, "setSoftInputShownOnFocus");
            method.setAccessible(true);
            method.invoke(editText, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载键盘布局
     */
    public final void setupKeyboard(Context context) {
        setKeyboard(new Keyboard(context, R.xml.keyboard));
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (editText == null) return;
        // The selection start is the insertion point; with a range selected, text is inserted at
        // its start and the selection is not replaced.
        int index = editText.getSelectionStart();
        switch (primaryCode) {
            // 确定键
            case -1:
                // The view is hidden before the listener runs, so the listener already sees it as
                // GONE.
                setVisibility(GONE);
                Function0<Unit> listener = onCompleted;
                if (listener != null) {
                    Unit ret = listener.invoke();
                }
                break;
            // 退格键
            case -3:       // 退格
                CharSequence text = editText.getText();
                Intrinsics.checkNotNullExpressionValue(text, "text");
                // Removes the character before the cursor; with "abc" and the cursor at 2 it
                // deletes "b". At index 0 or with empty text nothing happens.
                if (text.length() > 0 && index > 0) {
                    editText.getText().delete(index - 1, index);
                }
                break;
            // 清除全部输入
            case -2:
                editText.setText(null);
                break;

            default:
                // The key code is cast straight to a char, so code 65 inserts "A".
                String value = String.valueOf((char) primaryCode);
                editText.getText().insert(index, value);
                break;
        }
    }

    /**
     * 添加按钮输入完成的监听
     */
    public final void setOnCompletedListener(Function0<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only one listener is kept; a later call replaces the earlier one.
        onCompleted = listener;
    }

    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
        // 所有按键抬起的时候执行
    }

    /**
     * Text keys are not handled; input reaches the EditText only through onKey.
     */
    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }


}
