/*
 * Shows the load-more state only through its text; each of the three setters replaces that text,
 * and nothing else is kept.
 */
package com.welnetro.teacher.widget.refresh;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.welnetro.teacher.R;

/**
 * The row KRecyclerView shows below its items: loading, no more items, or failed (tap to retry).
 */
public class LoadMoreFooter extends AppCompatTextView {

    public LoadMoreFooter(Context context) {
        super(context);
        // 12 dp in pixels, cut down to a whole number: at density 2.75 that is 33 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextSize(14f);
        setTextColor(ContextCompat.getColor(context, R.color.text_hint));
    }

    public void onLoadMore() {
        setText("正在加载…");
    }

    public void onComplete(boolean hasMore) {
        setText(hasMore ? "" : "没有更多了");
    }

    /**
     * Every error code gets the same text.
     */
    public void onError(int code) {
        setText("加载失败，点击重试");
    }
}
