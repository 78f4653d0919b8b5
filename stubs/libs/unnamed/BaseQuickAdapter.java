package unnamed;

import android.view.View;

import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.List;

/*
 * BaseRecyclerViewAdapterHelper's BaseQuickAdapter under the alias the app's adapters extend: a wj
 * (so the minified letters work on it too) whose rows are bound by convert() with the alias holder.
 * The app also calls it under other spellings: setList = setNewData, registerItemProvider /
 * ItemProvider = setMultiTypeDelegate / MultiTypeDelegate, OnLoadMoreListener.onLoadMore =
 * RequestLoadMoreListener.onLoadMoreRequested, and OnItemClickListener implemented either as
 * onItemClick or as its letter a.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends wj<T, K> {
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected abstract void convert(K helper, T item);

    @Override
    protected void r(K helper, T item) {
        convert(helper, item);
    }

    public void setList(List<T> data) {
        setNewData(data);
    }

    public void registerItemProvider(ItemProvider<T> provider) {
        setMultiTypeDelegate(provider);
    }

    @Override
    public ItemProvider<T> getMultiTypeDelegate() {
        MultiTypeDelegate<T> delegate = super.getMultiTypeDelegate();
        return (ItemProvider<T>) delegate;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        t0(listener);
    }

    /** Implemented either by onItemClick or by its letter a; the other one hands on to it. */
    public interface OnItemClickListener extends wj.i {
        default void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
            a(adapter, view, position);
        }

        @SuppressWarnings("rawtypes")
        default void a(BaseQuickAdapter adapter, View view, int position) {
            onItemClick(adapter, view, position);
        }

        @Override
        @SuppressWarnings("unchecked")
        default void a(wj<Object, yj> adapter, View view, int position) {
            a((BaseQuickAdapter<Object, BaseViewHolder>) (wj<?, ?>) adapter, view, position);
        }
    }

    public interface OnLoadMoreListener extends RequestLoadMoreListener {
        void onLoadMore();

        @Override
        default void onLoadMoreRequested() {
            onLoadMore();
        }
    }
}
