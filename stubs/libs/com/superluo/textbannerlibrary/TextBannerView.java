package com.superluo.textbannerlibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TextBannerView (com.superluo:textbannerview is not served by Maven Central): a
 * small working stand-in written from the app's calls. One line of text that moves on to the
 * next of the given texts every few seconds while started; a click tells the listener the text
 * shown and its position. The letters k, n and o are the minified names that ui/kxkl/PkFragment
 * calls (setDatasWithDrawableIcon, startViewAnimator, stopViewAnimator).
 */
public class TextBannerView extends FrameLayout {
    private static final int INTERVAL_MS = 3000;

    private final TextView textView;
    private final List<String> datas = new ArrayList<>();
    private int position;
    private boolean started;
    private ITextBannerItemClickListener listener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!started || datas.size() < 2) {
                return;
            }
            show((position + 1) % datas.size());
            postDelayed(this, INTERVAL_MS);
        }
    };

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> {
            if (listener != null && position < datas.size()) {
                listener.onItemClick(datas.get(position), position);
            }
        });
    }

    public void setDatas(List<String> datas) {
        this.datas.clear();
        if (datas != null) {
            this.datas.addAll(datas);
        }
        show(0);
        startViewAnimator();
    }

    /** The texts with an icon of {@code size} dp on the {@code direction} side (a Gravity). */
    public void setDatasWithDrawableIcon(List<String> datas, Drawable drawable, int size, int direction) {
        if (drawable != null) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size,
                    getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, px, px);
        }
        switch (direction) {
            case Gravity.TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                textView.setCompoundDrawablesRelative(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            default:
                textView.setCompoundDrawablesRelative(drawable, null, null, null);
        }
        setDatas(datas);
    }

    public void startViewAnimator() {
        removeCallbacks(next);
        started = true;
        postDelayed(next, INTERVAL_MS);
    }

    public void stopViewAnimator() {
        started = false;
        removeCallbacks(next);
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    /** Minified name of setDatasWithDrawableIcon that ui/kxkl/PkFragment calls. */
    public void k(List<String> datas, Drawable drawable, int size, int direction) {
        setDatasWithDrawableIcon(datas, drawable, size, direction);
    }

    /** Minified name of startViewAnimator that ui/kxkl/PkFragment calls. */
    public void n() {
        startViewAnimator();
    }

    /** Minified name of stopViewAnimator that ui/kxkl/PkFragment calls. */
    public void o() {
        stopViewAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void show(int index) {
        position = index;
        textView.setText(index < datas.size() ? datas.get(index) : null);
    }
}
