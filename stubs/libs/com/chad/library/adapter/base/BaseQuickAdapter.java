/*
 * Serves rows to a RecyclerView from one list that callers keep by reference, counting header,
 * empty, footer and load-more rows around the data and subtracting the header count from adapter
 * positions before convert and the click listeners see them. The load-more row is a bare centered
 * TextView with fixed text, where the library inflates a LoadMoreView layout with a progress bar,
 * and this stub's loadMoreEnd has no variant that hides that row.
 */
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a small working stand-in
 * written from the app's calls (not from the library's source). One layout (or one layout per
 * view type) bound by convert(); rows are [header][data or empty view][footer][load more]; item
 * and child clicks report the data position; the load-more row asks for the next page when it
 * is bound and shows the state that loadMoreComplete/End/Fail set.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111;
    private static final int LOADING_VIEW = 0x10000222;
    private static final int FOOTER_VIEW = 0x10000333;
    private static final int EMPTY_VIEW = 0x10000555;
    private static final int LOAD_IDLE = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private SparseIntArray typeLayouts;
    private MultiTypeDelegate<T> multiTypeDelegate;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private View emptyView;
    private int emptyLayoutResId;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable;
    private int loadMoreStatus = LOAD_IDLE;
    private TextView loadMoreView;
    private int animationType;
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shows this list (kept by reference, as the callers change it in place) from the top. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        loadMoreStatus = LOAD_IDLE;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        mData.add(data);
        notifyAdded(1);
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyAdded(newData.size());
    }

    private void notifyAdded(int count) {
        if (count == mData.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(getHeaderLayoutCount() + mData.size() - count, count);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    // ---- view types ----

    /** Registers the layout of one view type; items then give their type (MultiItemEntity). */
    protected void addItemType(int type, int layoutResId) {
        if (typeLayouts == null) {
            typeLayouts = new SparseIntArray();
        }
        typeLayouts.put(type, layoutResId);
    }

    public void setMultiTypeDelegate(MultiTypeDelegate<T> delegate) {
        this.multiTypeDelegate = delegate;
    }

    public MultiTypeDelegate<T> getMultiTypeDelegate() {
        return multiTypeDelegate;
    }

    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        if (multiTypeDelegate != null) {
            return multiTypeDelegate.getDefItemViewType(item);
        }
        if (typeLayouts != null && item instanceof MultiItemEntity) {
            return ((MultiItemEntity) item).getItemType();
        }
        return 0;
    }

    private int layoutOf(int viewType) {
        if (multiTypeDelegate != null) {
            return multiTypeDelegate.getLayoutId(viewType);
        }
        if (typeLayouts != null) {
            return typeLayouts.get(viewType, mLayoutResId);
        }
        return mLayoutResId;
    }

    // ---- header, footer, empty view ----

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && (emptyView != null || emptyLayoutResId != 0);
    }

    private int loadMoreCount() {
        return loadMoreListener != null && loadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    /** Adds the view to the header or footer row (made on first use), emptied first when replace is set. */
    private LinearLayout addToRow(LinearLayout row, View view, boolean replace) {
        if (row == null) {
            row = new LinearLayout(view.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (replace) {
            row.removeAllViews();
        }
        row.addView(view);
        notifyDataSetChanged();
        return row;
    }

    public void addHeaderView(View header) {
        headerLayout = addToRow(headerLayout, header, false);
    }

    public void setHeaderView(View header) {
        headerLayout = addToRow(headerLayout, header, true);
    }

    public void addFooterView(View footer) {
        footerLayout = addToRow(footerLayout, footer, false);
    }

    public void setFooterView(View footer) {
        footerLayout = addToRow(footerLayout, footer, true);
    }

    /** The layout is inflated into the RecyclerView when the list is empty. */
    public void setEmptyView(int layoutResId) {
        // This stub keeps only the id and inflates the layout when the empty row is first created,
        // while the library's one-argument form inflates it at once into the bound RecyclerView.
        this.emptyLayoutResId = layoutResId;
        this.emptyView = null;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        this.emptyView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        notifyDataSetChanged();
    }

    // ---- load more ----

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnable = true;
        this.loadMoreStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        if (enable != loadMoreEnable) {
            loadMoreEnable = enable;
            loadMoreStatus = LOAD_IDLE;
            notifyDataSetChanged();
        }
    }

    /** When all rows fit on the screen there is no next page to scroll to: load more is turned off. */
    public void disableLoadMoreIfNotFullPage() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(() -> {
            if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                setEnableLoadMore(false);
            }
        });
    }

    public void loadMoreComplete() {
        setLoadMoreStatus(LOAD_IDLE);
    }

    public void loadMoreEnd() {
        setLoadMoreStatus(LOAD_END);
    }

    public void loadMoreFail() {
        setLoadMoreStatus(LOAD_FAIL);
    }

    private void setLoadMoreStatus(int status) {
        loadMoreStatus = status;
        showLoadMoreStatus();
    }

    private void showLoadMoreStatus() {
        if (loadMoreView == null) {
            return;
        }
        switch (loadMoreStatus) {
            case LOAD_LOADING:
                loadMoreView.setText("正在加载…");
                break;
            case LOAD_FAIL:
                loadMoreView.setText("加载失败，点击重试");
                break;
            case LOAD_END:
                loadMoreView.setText("没有更多了");
                break;
            default:
                loadMoreView.setText("");
        }
    }

    private void requestLoadMore() {
        if (loadMoreStatus != LOAD_IDLE || loadMoreListener == null) {
            return;
        }
        setLoadMoreStatus(LOAD_LOADING);
        RequestLoadMoreListener listener = loadMoreListener;
        if (recyclerView != null) {
            recyclerView.post(listener::onLoadMoreRequested);
        } else {
            listener.onLoadMoreRequested();
        }
    }

    // ---- item animation ----

    /** 1 fades the rows in, 2 scales them in, 3/4/5 slide them in from the bottom/left/right. */
    public void openLoadAnimation(int animationType) {
        this.animationType = animationType;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (animationType == 0 || !isDataType(holder.getItemViewType()) || position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = position;
        View view = holder.itemView;
        Animator animator;
        switch (animationType) {
            case 1:
                animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
                break;
            case 2:
                animator = ObjectAnimator.ofPropertyValuesHolder(view,
                        PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f), PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f));
                break;
            case 3:
                animator = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f);
                break;
            case 4:
                animator = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0f);
                break;
            default:
                animator = ObjectAnimator.ofFloat(view, "translationX", view.getRootView().getWidth(), 0f);
        }
        animator.setDuration(300).start();
    }

    // ---- RecyclerView.Adapter ----

    private static boolean isDataType(int viewType) {
        return viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW && viewType != LOADING_VIEW;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            // Here the header and footer rows stay next to the empty view, while the library
            // leaves them out by default and shows them only when setHeaderAndEmpty or
            // setHeaderFooterEmpty turns them on.
            return getHeaderLayoutCount() + 1 + footerCount();
        }
        return getHeaderLayoutCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (showsEmptyView()) {
            return index == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        }
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return index - mData.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** The holder of one row; subclasses whose holder type is a subclass make that type here. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detached(headerLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detached(footerLayout));
                break;
            case EMPTY_VIEW:
                if (emptyView == null) {
                    emptyView = mLayoutInflater.inflate(emptyLayoutResId, parent, false);
                }
                holder = createBaseViewHolder(detached(emptyView));
                break;
            case LOADING_VIEW:
                TextView view = new TextView(mContext);
                view.setGravity(Gravity.CENTER);
                int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                view.setPadding(padding, padding, padding, padding);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                view.setOnClickListener(v -> {
                    if (loadMoreStatus == LOAD_FAIL) {
                        loadMoreStatus = LOAD_IDLE;
                        requestLoadMore();
                    }
                });
                holder = createBaseViewHolder(view);
                break;
            default:
                holder = createBaseViewHolder(mLayoutInflater.inflate(layoutOf(viewType), parent, false));
                K rowHolder = holder;
                holder.itemView.setOnClickListener(v -> {
                    int position = rowHolder.getBindingAdapterPosition() - getHeaderLayoutCount();
                    if (onItemClickListener != null && position >= 0) {
                        onItemClickListener.onItemClick(self(), v, position);
                    }
                });
        }
        holder.adapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            loadMoreView = (TextView) holder.itemView;
            showLoadMoreStatus();
            requestLoadMore();
        } else if (isDataType(viewType)) {
            convert(holder, getItem(position - getHeaderLayoutCount()));
        }
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int position = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(self(), view, position);
        }
    }

    @SuppressWarnings("unchecked")
    private BaseQuickAdapter<Object, BaseViewHolder> self() {
        return (BaseQuickAdapter<Object, BaseViewHolder>) (BaseQuickAdapter<?, ?>) this;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
