/*
 * Wraps whatever adapter is set in FooterAdapter, which appends a single footer row holding the
 * LoadMoreFooter view and forwards every other row to the inner adapter. Three flags drive paging:
 * showMore decides whether the footer row exists, hasMore whether another page may be asked for,
 * and loading blocks a second request until the screen reports back. The next page is requested
 * when the footer row is bound or tapped, and setLoadMoreView and setShowMore must both be called
 * before the footer appears.
 */
package com.welnetro.teacher.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * A RecyclerView with a load-more footer below its items. While more can be loaded, the footer
 * coming into view asks the listener for the next page; the screen then reports the page with
 * loadMoreComplete(hasMore) or loadMoreError(code), and a tap on a failed footer asks again.
 */
public class KRecyclerView extends RecyclerView {
    /**
     * Footer rows use a view type the inner adapter's own types must not use.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private LoadMoreFooter loadMoreView;
    private Function1<? super KRecyclerView, ?> loadMoreListener;
    /**
     * All three start false, so nothing is loaded until setHasMore or loadMoreComplete passes
     * true.
     */
    private boolean hasMore;
    private boolean showMore;
    private boolean loading;
    private FooterAdapter footerAdapter;

    public KRecyclerView(Context context) {
        super(context);
    }

    public KRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreView(LoadMoreFooter view) {
        loadMoreView = view;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasMore && !loading) {
                    startLoadMore();
                }
            }
        });
        // Rebinds the list so a footer row appears if showMore is already on.
        refreshFooter();
    }

    public void setLoadMoreListener(Function1<? super KRecyclerView, ?> listener) {
        loadMoreListener = listener;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Ends any request, whatever the result, so the next footer bind can ask again.
        loading = false;
        if (loadMoreView != null) {
            loadMoreView.onComplete(hasMore);
        }
    }

    /**
     * Whether the footer row is shown at all.
     */
    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
        refreshFooter();
    }

    public void loadMoreComplete(boolean hasMore) {
        setHasMore(hasMore);
    }

    public void finishLoadMore(boolean hasMore) {
        loadMoreComplete(hasMore);
    }

    public void loadMoreError(int code) {
        // hasMore is kept, so a tap on the footer or its next bind asks for the page again.
        loading = false;
        if (loadMoreView != null) {
            loadMoreView.onError(code);
        }
    }

    public void setLoadMoreState(int code) {
        loadMoreError(code);
    }

    public void h(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (footerAdapter != null) {
            // Detaches the observer from the old inner adapter so it stops notifying this list.
            footerAdapter.release();
        }
        footerAdapter = adapter != null ? new FooterAdapter(adapter) : null;
        super.setAdapter(footerAdapter);
    }

    private void startLoadMore() {
        if (loadMoreListener == null) {
            return;
        }
        // Set before the listener runs, so binds or taps during the request don't start another.
        loading = true;
        if (loadMoreView != null) {
            loadMoreView.onLoadMore();
        }
        loadMoreListener.invoke(this);
    }

    private void refreshFooter() {
        if (footerAdapter != null) {
            // A full refresh, since the row count changes by one when the footer appears or goes.
            footerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The screen's adapter with the footer as one more row at the end.
     */
    private final class FooterAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> inner;
        private AdapterDataObserver observer;

        @SuppressWarnings("unchecked")
        FooterAdapter(Adapter<?> inner) {
            this.inner = (Adapter<ViewHolder>) inner;
            // Inner positions map one to one because the footer is always last; moves fall back to
            // a full refresh.
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        private boolean footerShown() {
            return showMore && loadMoreView != null;
        }

        @Override
        public int getItemCount() {
            // E.g. 20 inner rows with the footer shown gives 21, the footer at position 20.
            return inner.getItemCount() + (footerShown() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position < inner.getItemCount() ? inner.getItemViewType(position) : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_FOOTER) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            FrameLayout holderView = new FrameLayout(parent.getContext());
            holderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // An empty subclass, since ViewHolder is abstract.
            return new ViewHolder(holderView) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() != TYPE_FOOTER) {
                inner.onBindViewHolder(holder, position);
                return;
            }
            FrameLayout holderView = (FrameLayout) holder.itemView;
            // The one footer view moves into whichever holder is bound, leaving its old parent
            // first, since a view can only have one parent.
            if (loadMoreView.getParent() != holderView) {
                if (loadMoreView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) loadMoreView.getParent()).removeView(loadMoreView);
                }
                holderView.addView(loadMoreView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            }
            // The footer in view means the list has been scrolled to its end.
            if (hasMore && !loading) {
                // Posted so the listener runs after the current layout pass instead of during the
                // bind; the flags are checked again because a request may have started meanwhile.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (hasMore && !loading) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
    }
}
