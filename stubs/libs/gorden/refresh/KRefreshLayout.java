package gorden.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

/*
 * Stand-in for KRefreshLayout (gorden.refresh): a small working stand-in written from the app's
 * calls (not from the library's source). A pull-to-refresh ViewGroup hosting one content view:
 * pulling the content down (when it is scrolled to its top) past the height of the header text
 * and letting go starts a refresh, which shows the header and calls the listener; the app ends
 * it with C. C = refreshComplete(success) and G = startRefresh are the R8 letters the app calls.
 */
public class KRefreshLayout extends ViewGroup {
    private final TextView header;
    private final int touchSlop;
    private Function1<? super KRefreshLayout, ?> listener;
    private boolean refreshEnable = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private int offset;

    public KRefreshLayout(Context context) {
        this(context, null);
    }

    public KRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        header.setPadding(0, padding, 0, padding);
        addView(header);
    }

    public void setKRefreshListener(Function1<? super KRefreshLayout, ?> listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean enable) {
        this.refreshEnable = enable;
    }

    /** startRefresh: shows the refreshing header and calls the listener. */
    public void G() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        setOffset(header.getMeasuredHeight());
        header.setText("正在刷新…");
        if (listener != null) {
            listener.invoke(this);
        }
    }

    /** refreshComplete: hides the header again. */
    public void C(boolean success) {
        refreshing = false;
        header.setText(success ? "刷新完成" : "刷新失败");
        setOffset(0);
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        View content = content();
        int width = content == null ? 0 : content.getMeasuredWidth();
        int height = content == null ? 0 : content.getMeasuredHeight();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int width = r - l - getPaddingLeft() - getPaddingRight();
        header.layout(left, top - header.getMeasuredHeight(), left + width, top);
        View content = content();
        if (content != null) {
            content.layout(left, top, left + width, top + b - t - getPaddingTop() - getPaddingBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        View content = content();
        if (!refreshEnable || refreshing || content == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        int threshold = header.getMeasuredHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset((int) Math.max(0, (event.getY() - downY) / 2));
                header.setText(offset >= threshold ? "释放刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= threshold && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    G();
                } else {
                    setOffset(0);
                }
                return true;
            default:
                return true;
        }
    }
}
