/*
 * Overlays a page with one of four states: a spinner while loading, a centred message when empty,
 * a message that retries on tap after an error, or nothing once the content is ready. Each show
 * method sets the overlay's visibility, which child is shown and the click handling together, so
 * the last call wins. The rest of the public methods, instance and static, only forward to these.
 */
package com.welnetro.teacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welnetro.teacher.R;

import kotlin.jvm.functions.Function0;

/**
 * Covers a page while its first load runs: loading, empty (with a message) or error (tap to
 * retry). showContent hides it, so the page below shows.
 */
public final class PageLoadView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView messageView;

    public PageLoadView(Context context) {
        this(context, null);
    }

    public PageLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(context);
        messageView.setTextSize(15f);
        messageView.setTextColor(ContextCompat.getColor(context, R.color.text_hint));
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A new view starts in the loading state: spinner shown, message hidden.
        messageView.setVisibility(GONE);
    }

    public final void showLoading() {
        setVisibility(VISIBLE);
        // The retry handler is dropped but the view stays clickable, so taps are swallowed instead
        // of reaching the page underneath.
        setOnClickListener(null);
        setClickable(true);
        progressBar.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
    }

    public final void showContent() {
        // GONE rather than INVISIBLE, so it takes no space or touches.
        setVisibility(GONE);
    }

    public final void showEmpty(String message) {
        // null falls back to the default empty text.
        showText(message != null ? message : "暂无数据");
        setOnClickListener(null);
        setClickable(true);
    }

    public final void showEmpty() {
        showEmpty(null);
    }

    /**
     * A tap shows loading again and runs retry.
     */
    public final void showError(final Function0<?> retry, String message) {
        showText(message != null ? message : "加载失败，点击重试");
        // setOnClickListener also makes the view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading is shown before retry runs, which also removes this listener, so a
                // second tap during the retry does nothing.
                showLoading();
                retry.invoke();
            }
        });
    }

    public final void showError(Function0<?> retry) {
        showError(retry, null);
    }

    private void showText(String message) {
        setVisibility(VISIBLE);
        // Shared by empty and error: spinner hidden, message shown; the click handling is left to
        // the caller.
        progressBar.setVisibility(GONE);
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    // The other names the screens call the same four states by.

    public final void showMessage(String message) {
        showEmpty(message);
    }

    public final void showLoadSuccess() {
        showContent();
    }

    public final void setLoading() {
        showLoading();
    }

    public final void setSuccess() {
        showContent();
    }

    public final void setEmpty() {
        showEmpty();
    }

    public final void setError(Function0<?> retry) {
        showError(retry);
    }

    public final void f() {
        showLoading();
    }

    public final void e() {
        showContent();
    }

    public final void b() {
        showEmpty();
    }

    public final void d(Function0<?> retry) {
        showError(retry);
    }

    /**
     * Bit 1 of mask leaves the message out.
     */
    public static void showEmpty$default(PageLoadView view, String message, int mask, Object marker) {
        // E.g. mask 1 shows the default empty text even when a message is passed; mask 0 uses the
        // message.
        view.showEmpty((mask & 1) != 0 ? null : message);
    }

    public static void showEmptyDefault(PageLoadView view, String message, int mask, Object marker) {
        showEmpty$default(view, message, mask, marker);
    }

    /**
     * Bit 2 of mask leaves the message out.
     */
    public static void showError$default(PageLoadView view, Function0<?> retry, String message, int mask, Object marker) {
        // Only bit 2 is tested, so mask 1 keeps the message and mask 2 or 3 falls back to the
        // default error text.
        view.showError(retry, (mask & 2) != 0 ? null : message);
    }

    public static void showErrorDefault(PageLoadView view, Function0<?> retry, String message, int mask, Object marker) {
        showError$default(view, retry, message, mask, marker);
    }

    public static void showError(PageLoadView view, Function0<?> retry, String message, int mask, Object marker) {
        showError$default(view, retry, message, mask, marker);
    }
}
