package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/*
 * BaseRecyclerViewAdapterHelper's BaseViewHolder under its minified name, handing on to the
 * stand-in (stubs/libs/com/chad/library/adapter/base). c = addOnClickListener, e = getView,
 * h = setChecked, i = setGone, k = setText.
 */
public class yj extends BaseViewHolder {
    public yj(View view) {
        super(view);
    }

    public yj c(int viewId) {
        addOnClickListener(viewId);
        return this;
    }

    public <T extends View> T e(int viewId) {
        return getView(viewId);
    }

    public yj h(int viewId, boolean checked) {
        setChecked(viewId, checked);
        return this;
    }

    public yj i(int viewId, boolean visible) {
        setGone(viewId, visible);
        return this;
    }

    public yj k(int viewId, CharSequence value) {
        setText(viewId, value);
        return this;
    }
}
