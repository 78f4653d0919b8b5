/*
 * Shows a paged, pull-to-refresh list of papers loaded through PapersViewModel. initData hands
 * pagingHelper's item list to the adapter, reads subject, type and teamId from the bundle, starts
 * the first load, and observes both the papers LiveData and the activity-scoped SubjectViewModel
 * filter. A pull, a load-more, a retry or a filter change first sets the view model's LoadState
 * where needed, then pushes a page number into the page trigger. renderResult later reads that
 * same state to decide whether a result replaces the list, is added at its start or is added at
 * its end. The state shared across these paths is viewModel.getState() plus pagingHelper's items,
 * which the adapter reads directly.
 */
package com.welnetro.teacher.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.ui.report.PapersViewModel.LoadState;
import com.welnetro.teacher.ui.work.SubjectViewModel;
import com.welnetro.teacher.vo.PageData;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.Papers;
import com.welnetro.teacher.widget.PageLoadView;
import com.welnetro.teacher.widget.refresh.KRecyclerView;
import com.welnetro.teacher.widget.refresh.LoadMoreFooter;

import gorden.refresh.KRefreshLayout;

import java.util.HashMap;

import unnamed.DistinctList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.Lambda;
import unnamed.Logger;
import com.welnetro.teacher.widget.SpacingItemDecoration;
import kotlin.Unit;

public final class PaperListFragment extends BaseFragment {

    /**
     * Public so FactoryInjector can set it; it must be assigned before initData, which passes it
     * to both ViewModelProvider calls.
     */
    public ViewModelProvider.Factory factory;

    private PapersViewModel viewModel;
    private SubjectViewModel filter;
    /**
     * Starts at 0, but initData turns a missing or zero value into null; the same value is used
     * both to register and to unregister on the EventBus.
     */
    private Integer subject = 0;
    private PapersAdapter adapter;
    private HashMap viewCache18;
    /**
     * Holds the items the adapter shows; it is built with PushIdSelector, so papers are keyed by
     * their push id.
     */
    private final DistinctList<Papers> pagingHelper = DistinctList.Companion.create(PushIdSelector.INSTANCE);

    /**
     * Switches on the resource status first and on the view model's LoadState second, so the same
     * success payload becomes a fresh list, a refresh or the next page depending on which action
     * set the state.
     */
    private final void renderResult(Resource<PageData<Papers>> resource) {

        switch (resource.getStatus()) {
            // Only the first load shows the full-page loader; in REFRESH or LOAD_MORE state the
            // page view is left as it is.
            case LOADING:
                if (viewModel.getState() == LoadState.LOADING)
                    ((PageLoadView) findCachedView(ResourceIds.pageLoadView)).showLoading();
                return;

            case ERROR:
                Logger.d(resource.getMessage());
                // The failure is reported on the widget that started the request: the page view
                // with a RetryTask for the first load, C(false) on the refresh layout for a pull,
                // and loadMoreError on the recycler for load-more.
                switch (viewModel.getState()) {
                    case LOADING:
                        PageLoadView.showError$default((PageLoadView) findCachedView(ResourceIds.pageLoadView), new RetryTask(), null, 2, null);
                        return;
                    case REFRESH:
                        ((KRefreshLayout) findCachedView(ResourceIds.refreshLayout)).C(false);
                        return;
                    case LOAD_MORE:
                        ((KRecyclerView) findCachedView(ResourceIds.recyclerView)).loadMoreError(0);
                        return;
                    default:
                        return;
                }
            case SUCCESS:
                switch (viewModel.getState()) {
                    case LOADING:
                        // The first load discards any earlier items before adding the new ones, so
                        // a filter change replaces the list instead of merging into it.
                        pagingHelper.getItems().clear();
                        // hasMore and showMore both receive the same isSmallerThan result,
                        // computed against the dataCount of this page data.
                        pagingHelper.addDistinctAtStart(resource.getData().getDataList());
                        ((KRecyclerView) findCachedView(ResourceIds.recyclerView)).setHasMore(pagingHelper.isSmallerThan(resource.getData().getDataCount()));
                        ((KRecyclerView) findCachedView(ResourceIds.recyclerView)).setShowMore(pagingHelper.isSmallerThan(resource.getData().getDataCount()));
                        adapter.notifyDataSetChanged();
                        // An empty first page keeps the state at LOADING, so the next result is
                        // again treated as a first load and clears the list.
                        if (pagingHelper.getItems().size() == 0) {
                            PageLoadView.showEmpty$default((PageLoadView) findCachedView(ResourceIds.pageLoadView), null, 1, null);
                            return;
                        } else {
                            // Moving to REFRESH once content arrives means later LOADING statuses
                            // no longer bring back the full-page loader, and a later result is
                            // added at the start rather than clearing the list.
                            viewModel.setState(LoadState.REFRESH);
                            ((PageLoadView) findCachedView(ResourceIds.pageLoadView)).showContent();
                            return;
                        }
                    case REFRESH:
                        ((KRefreshLayout) findCachedView(ResourceIds.refreshLayout)).C(true);
                        // A pull-to-refresh adds the new papers at the start and keeps the papers
                        // already held.
                        pagingHelper.addDistinctAtStart(resource.getData().getDataList());
                        PapersAdapter papersAdapter = adapter;
                        papersAdapter.notifyDataSetChanged();
                        return;
                    case LOAD_MORE:
                        // Next-page results go at the end; loadMoreComplete gets the same
                        // comparison with dataCount that the first load uses.
                        pagingHelper.addDistinctAtEnd(resource.getData().getDataList());
                        ((KRecyclerView) findCachedView(ResourceIds.recyclerView)).loadMoreComplete(pagingHelper.isSmallerThan(resource.getData().getDataCount()));
                        PapersAdapter papersAdapter2 = adapter;
                        papersAdapter2.notifyDataSetChanged();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    @Override
    public void D0() {
        super.D0();
        // Uses the current subject, which is the value initData registered with.
        EventBus.INSTANCE.unregister(this, subject);
    }

    @Override
    public void F0() {
        super.F0();
        // Empties the view cache after super.F0(), so later findCachedView calls look the views up
        // again.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache18;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void initListener() {
        int id = ResourceIds.refreshLayout;
        ((KRefreshLayout) findCachedView(id)).setKRefreshListener(new RefreshListener());
        ((KRecyclerView) findCachedView(ResourceIds.recyclerView)).setLoadMoreListener(new LoadMoreListener());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        int id = ResourceIds.recyclerView;
        ((KRecyclerView) findCachedView(id)).h(new SpacingItemDecoration(0));
        KRecyclerView recyclerView = (KRecyclerView) findCachedView(id);
        FragmentActivity activity = x1();
        recyclerView.setLoadMoreView(new LoadMoreFooter(activity));

        // The adapter gets pagingHelper's own item list, so each change made there, followed by
        // notifyDataSetChanged, is what the list shows.
        adapter = new PapersAdapter(pagingHelper.getItems(), this);
        KRecyclerView recyclerView2 = (KRecyclerView) findCachedView(id);
        PapersAdapter papersAdapter = adapter;
        recyclerView2.setAdapter(papersAdapter);

        Bundle bundle = t();
        // With no bundle the conditional yields null; with a bundle, a missing key reads as 0,
        // which the next check also turns into null.
        subject = bundle != null ? bundle.getInt("subject") : null;
        // 0 means no subject filter
        if (subject != null && subject == 0) {
            subject = null;
        }
        EventBus.INSTANCE.register(this, subject);

        // Scoped to this fragment, so each PaperListFragment keeps its own papers state.
        ViewModel model = new ViewModelProvider(this, factory).get(PapersViewModel.class);
        viewModel = (PapersViewModel) model;

        // Scoped to x1()'s FragmentActivity, so fragments of the same activity share one
        // SubjectViewModel and see the same filter.
        ViewModel filterViewModel = new ViewModelProvider(x1(), factory).get(SubjectViewModel.class);
        filter = (SubjectViewModel) filterViewModel;

        PapersViewModel papersViewModel = viewModel;

        Integer num = subject;
        Bundle bundle2 = t();
        int i = 0;
        // type and teamId fall back to 0 when there is no bundle or no such key.
        int i2 = bundle2 != null ? bundle2.getInt("type") : 0;
        Bundle bundle3 = t();
        if (bundle3 != null) {
            i = bundle3.getInt("teamId");
        }
        // Runs before the observers are attached; LiveData hands its latest value to an observer
        // once it becomes active, so a value already set here still reaches renderResult.
        papersViewModel.loadPapers(num, i2, i);

        PapersViewModel papersViewModel2 = viewModel;
        papersViewModel2.getPapersData().observe(this, new Observer<Resource<PageData<Papers>>>() {
            @Override
            public final void onChanged(Resource<PageData<Papers>> resource) {
                // Null emissions are ignored.
                if (resource != null) {
                    renderResult(resource);
                }
            }
        });

        SubjectViewModel subjectViewModel = filter;
        subjectViewModel.getFilterLiveData().observe(this, new Observer<SubjectViewModel.Filter>() {
            @Override
            public final void onChanged(SubjectViewModel.Filter filter) {
                if (filter != null) {
                    // A filter change resets the state to LOADING so renderResult clears the list
                    // and shows the page loader, then requests page 1.
                    viewModel.setState(LoadState.LOADING);
                    viewModel.setFilter(filter);
                    viewModel.getPageTrigger().setValue(1);
                }
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        // Inflates without attaching to the container, and returns null when no inflater is given.
        if (inflater != null) {
            return inflater.inflate(R.layout.layout_recyclerview, container, false);
        }
        return null;
    }

    /**
     * Caches findViewById results by id in viewCache18. If b0() is null it returns null without
     * caching; an id whose lookup found nothing is stored as null, which reads as a miss, so it is
     * looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache18 == null) {
            this.viewCache18 = new HashMap();
        }
        View view = (View) this.viewCache18.get(Integer.valueOf(i));
        if (view == null) {
            View b0 = b0();
            if (b0 == null) {
                return null;
            }
            view = b0.findViewById(i);
            this.viewCache18.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Subscribe(code = 1001)
    public final void refreshList() {
        ((KRefreshLayout) findCachedView(ResourceIds.refreshLayout)).G();
    }

    /** Pull-to-refresh: reloads from the first page. */
    private final class RefreshListener extends Lambda implements Function1 {
        RefreshListener() {
            super(1);
        }

        public final void onRefresh(KRefreshLayout it) {
            // REFRESH makes renderResult add the result at the start; page 1 is then requested.
            viewModel.setState(LoadState.REFRESH);
            viewModel.getPageTrigger().setValue(1);
        }

        @Override
        public Object invoke(Object o) {
            onRefresh((KRefreshLayout) o);
            return Unit.INSTANCE;
        }
    }

    /** Requests the next page of papers. */
    private final class LoadMoreListener extends Lambda implements Function1 {
        LoadMoreListener() {
            super(1);
        }

        public final void onLoadMore(KRecyclerView it) {
            // LOAD_MORE makes renderResult append the result; the page number is taken from
            // pagingHelper.getPageCount().
            viewModel.setState(LoadState.LOAD_MORE);
            viewModel.getPageTrigger().setValue(pagingHelper.getPageCount());
        }

        @Override
        public Object invoke(Object o) {
            onLoadMore((KRecyclerView) o);
            return Unit.INSTANCE;
        }
    }

    /** Re-requests the current page after a failed initial load. */
    private final class RetryTask extends Lambda implements Function0 {
        RetryTask() {
            super(0);
        }

        public final void retry() {
            // setValue dispatches even when the value is unchanged, so the current page number is
            // sent again while the state is still LOADING from the failed first load.
            viewModel.getPageTrigger().setValue(viewModel.getPageTrigger().getValue());
        }

        @Override
        public Object invoke() {
            retry();
            return Unit.INSTANCE;
        }
    }
}
