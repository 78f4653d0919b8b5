/*
 * Adapts BaseQuickAdapter to the short names the app's list adapters use. Subclasses implement r,
 * which convert calls for each row. w is copied from mContext each time a holder is created, so it
 * stays null until the first onCreateViewHolder. The item and child click listeners are wrapped so
 * that they receive this adapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collection;
import java.util.List;

/*
 * BaseRecyclerViewAdapterHelper's BaseQuickAdapter under its minified name, handing on to the
 * stand-in (stubs/libs/com/chad/library/adapter/base). r = convert, field w = mContext;
 * F = getItem, V/W/Y = loadMoreComplete/End/Fail, e0 = openLoadAnimation, g0/h0 = setEmptyView,
 * i/j = addData, j0 = setEnableLoadMore, k0/n0 = setFooterView/setHeaderView, q0 = setNewData,
 * r0/t0 = setOnItemChildClickListener/setOnItemClickListener, v = disableLoadMoreIfNotFullPage,
 * v0 = setOnLoadMoreListener, x = getData. Nested: h = OnItemChildClickListener,
 * i = OnItemClickListener, k = RequestLoadMoreListener.
 */
public abstract class wj<T, K extends yj> extends BaseQuickAdapter<T, K> {
    protected Context w;

    public wj(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public wj(int layoutResId) {
        super(layoutResId);
    }

    public wj(List<T> data) {
        super(data);
    }

    protected abstract void r(K helper, T item);

    @Override
    protected void convert(K helper, T item) {
        r(helper, item);
    }

    /** Rows get the alias holder, a yj with the extra members the alias adapters' rows call. */
    @Override
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder = super.onCreateViewHolder(parent, viewType);
        w = mContext;
        return holder;
    }

    @SuppressWarnings("unchecked")
    private wj<Object, yj> self() {
        return (wj<Object, yj>) (wj<?, ?>) this;
    }

    public T F(int position) {
        return getItem(position);
    }

    public void V() {
        loadMoreComplete();
    }

    public void W() {
        loadMoreEnd();
    }

    public void Y() {
        loadMoreFail();
    }

    public void e0(int animationType) {
        openLoadAnimation(animationType);
    }

    public void g0(int layoutResId) {
        setEmptyView(layoutResId);
    }

    public void h0(int layoutResId, ViewGroup parent) {
        setEmptyView(layoutResId, parent);
    }

    public void i(T data) {
        addData(data);
    }

    public void j(Collection<? extends T> newData) {
        addData(newData);
    }

    public void j0(boolean enable) {
        setEnableLoadMore(enable);
    }

    public void k0(View footer) {
        setFooterView(footer);
    }

    public void n0(View header) {
        setHeaderView(header);
    }

    public void q0(List<T> data) {
        setNewData(data);
    }

    public void r0(h listener) {
        setOnItemChildClickListener(listener == null ? null : (adapter, view, position) -> listener.a(self(), view, position));
    }

    public void t0(i listener) {
        setOnItemClickListener(listener == null ? null : (adapter, view, position) -> listener.a(self(), view, position));
    }

    public void v() {
        disableLoadMoreIfNotFullPage();
    }

    public void v0(k listener, RecyclerView recyclerView) {
        setOnLoadMoreListener(listener::w, recyclerView);
    }

    public List<T> x() {
        return getData();
    }

    public interface h {
        void a(wj<Object, yj> adapter, View view, int position);
    }

    public interface i {
        void a(wj<Object, yj> adapter, View view, int position);
    }

    public interface k {
        void w();
    }
}
