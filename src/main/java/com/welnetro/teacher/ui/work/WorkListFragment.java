/*
 * Shows a paged list of papers in a refreshable recycler view. initData does the setup in order:
 * it builds the adapter over papersList's own item list, reads the subject id, registers with
 * EventBus, and gets this fragment's WorkListViewModel and a SubjectViewModel shared with the
 * parent fragment. It then observes the papers data and the filter. A filter change, a
 * pull-to-refresh or a load-more first sets a load state and then pushes a page number into
 * pageTrigger. onResourceChanged later applies each result according to that state. The factory
 * field must be set before initData runs.
 */
package com.welnetro.teacher.ui.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.vo.PageData;
import com.welnetro.teacher.vo.Resource;
import com.welnetro.teacher.vo.entity.Papers;
import com.welnetro.teacher.widget.PageLoadView;
import com.welnetro.teacher.widget.refresh.KRecyclerView;
import com.welnetro.teacher.widget.refresh.LoadMoreFooter;

import gorden.refresh.KRefreshLayout;

import java.util.HashMap;

import unnamed.DistinctList;
import unnamed.Logger;
import com.welnetro.teacher.widget.SpacingItemDecoration;
import unnamed.m51;

public final class WorkListFragment extends BaseFragment {

    /**
     * The adapter holds this list's items directly. Each change is made in place and followed by
     * notifyDataSetChanged.
     */
    private final DistinctList<Papers> papersList = DistinctList.Companion.create(PapersIdSelector.INSTANCE);
    private WorkListViewModel viewModel;
    private PapersAdapter adapter;
    /**
     * initData replaces this 0 with the argument value, or with null when the argument is 0 or
     * there is no argument bundle.
     */
    private Integer subjectId = 0;
    private SubjectViewModel filterViewModel;
    /**
     * This field is assigned by FactoryInjector2 and is used for both ViewModelProviders in
     * initData.
     */
    public ViewModelProvider.Factory factory;

    /**
     * Handles a result by its status first and then by the load state that started the request.
     * States not listed in a switch fall to its default case and do nothing.
     */
    private void onResourceChanged(Resource<PageData<Papers>> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                switch (viewModel.getLoadState()) {
                    default:

                        break;
                    case REFRESH:
                        ((KRefreshLayout) getCachedView(ResourceIds.refreshLayout))
                                .C(true);
                        // Clearing first makes a refresh replace the list with the new first page
                        // instead of adding to it.
                        papersList.getItems().clear();
                        papersList.addDistinctAtStart(resource.getData().getDataList());
                        adapter.notifyDataSetChanged();
                        break;
                    case LOAD_MORE:
                        // Load-more adds the new page to the end of the list. Completion is then
                        // reported by comparing the list with the total dataCount sent with the
                        // page.
                        papersList.addDistinctAtEnd(resource.getData().getDataList());
                        ((KRecyclerView) getCachedView(ResourceIds.recyclerView))
                                .loadMoreComplete(papersList.isSmallerThan(resource.getData().getDataCount()));
                        adapter.notifyDataSetChanged();
                        break;
                    // The LOADING state covers the initial load and each filter change. The list
                    // is replaced, the recycler view's more-flags are set, and then either the
                    // empty view or the content is shown.
                    case LOADING:
                        papersList.getItems().clear();
                        papersList.addDistinctAtStart(resource.getData().getDataList());
                        ((KRecyclerView) getCachedView(ResourceIds.recyclerView))
                                .setHasMore(papersList.isSmallerThan(resource.getData().getDataCount()));
                        ((KRecyclerView) getCachedView(ResourceIds.recyclerView))
                                .setShowMore(papersList.isSmallerThan(resource.getData().getDataCount()));
                        adapter.notifyDataSetChanged();
                        if (papersList.getItems().size() == 0) {
                            ((PageLoadView) getCachedView(ResourceIds.initLoadView)).setEmpty();
                        } else {
                            // After a first page that is not empty, the state moves to REFRESH, so
                            // later LOADING statuses no longer show the full-page loading view.
                            // After an empty page the state stays LOADING, and a retry shows that
                            // view again.
                            viewModel.setLoadState(WorkListViewModel.LoadType.REFRESH);
                            ((PageLoadView) getCachedView(ResourceIds.initLoadView)).setSuccess();
                        }
                        break;
                }
                break;
            case ERROR:
                Logger.d(resource.getMessage());
                switch (viewModel.getLoadState()) {
                    default:

                        break;
                    case REFRESH:
                        ((KRefreshLayout) getCachedView(ResourceIds.refreshLayout))
                                .C(false);
                        break;
                    case LOAD_MORE:
                        ((KRecyclerView) getCachedView(ResourceIds.recyclerView))
                                .loadMoreError(0);
                        break;
                    case LOADING:
                        ((PageLoadView) getCachedView(ResourceIds.initLoadView)).setError(() -> {
                            viewModel.getPageTrigger().setValue(viewModel.getPageTrigger().getValue());
                            return m51.a;
                        });
                        break;
                }
                break;
            case LOADING:
                switch (viewModel.getLoadState()) {
                    default:

                        break;
                    // A LOADING status shows the full-page loading view only in the LOADING state.
                    // Other states take no action here.
                    case LOADING:
                        ((PageLoadView) getCachedView(ResourceIds.initLoadView)).setLoading();
                        break;
                }
                break;
        }
    }

    @Override
    public void D0() {
        super.D0();
        // Unregisters with the same subjectId that initData used to register.
        EventBus.INSTANCE.unregister(this, subjectId);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed view hierarchy. Clearing the cache makes
        // getCachedView look them up again in the next view.
        clearViewCache();
    }

    @Override
    public void initListener() {
        ((KRefreshLayout) getCachedView(ResourceIds.refreshLayout))
                .setKRefreshListener(it -> {
                    // A refresh always asks for page 1, and the REFRESH state makes the result
                    // replace the whole list.
                    viewModel.setLoadState(WorkListViewModel.LoadType.REFRESH);
                    viewModel.getPageTrigger().setValue(1);
                    return m51.a;
                });
        ((KRecyclerView) getCachedView(ResourceIds.recyclerView))
                .setLoadMoreListener(it -> {
                    viewModel.setLoadState(WorkListViewModel.LoadType.LOAD_MORE);
                    // The next page number comes from papersList, based on the items it already
                    // holds.
                    viewModel.getPageTrigger().setValue(papersList.getPageCount());
                    return m51.a;
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((KRecyclerView) getCachedView(ResourceIds.recyclerView))
                .h(
                        new SpacingItemDecoration(0)
                );
        ((KRecyclerView) getCachedView(ResourceIds.recyclerView)).setLoadMoreView(new LoadMoreFooter(requireActivity()));

        // The adapter gets the same list object that papersList changes, not a copy.
        adapter = new PapersAdapter(papersList.getItems(), this);
        KRecyclerView recyclerView = (KRecyclerView) getCachedView(ResourceIds.recyclerView);
        recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();

        // Bundle.getInt returns 0 when the key is absent. The null branch applies only when there
        // is no argument bundle.
        subjectId = bundle != null ? bundle.getInt("subject") : null;
        // A value of 0 becomes null. For example, no "subject" argument gives 0 and then null,
        // while 5 stays 5. The null check comes first so that the Integer is never unboxed when it
        // is null.
        subjectId = (subjectId != null && subjectId == 0) ? null : subjectId;
        EventBus.INSTANCE.register(this, this.subjectId);

        ViewModelProvider provider = new ViewModelProvider(this, factory);
        ViewModel listModel = provider.get(WorkListViewModel.class);
        viewModel = (WorkListViewModel) listModel;


        /**
         * 与父Fragment共享的筛选ViewModel
         */
        ViewModelProvider filter = new ViewModelProvider(requireParentFragment(), factory);
        ViewModel filterModel = filter
                .get(SubjectViewModel.class);
        filterViewModel = (SubjectViewModel) filterModel;
        // The papers are loaded before the observers are attached. LiveData delivers its latest
        // value to an observer when it is added, so no result is missed.
        viewModel.loadPapers(subjectId);
        viewModel.getPapersData()
                .observe(getViewLifecycleOwner(), resource -> {
                    if (resource != null) {
                        onResourceChanged(resource);
                    }
                });
        filterViewModel.getFilterLiveData().observe(
                getViewLifecycleOwner(), data -> {
                    if (data != null) {
                        // A filter change resets to the LOADING state and page 1, so the result
                        // replaces the list and drives the full-page loading, empty and error
                        // views.
                        viewModel.setLoadState(WorkListViewModel.LoadType.LOADING);
                        viewModel.setFilter(data);
                        viewModel.getPageTrigger().setValue(1);
                    }
                }
        );


    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns null when no inflater is given.
        return inflater != null ? inflater.inflate(R.layout.layout_recyclerview, container, false) : null;
    }

    /**
     * Runs when EventBus delivers an event with code 1001 to this registered fragment.
     */
    @Subscribe(code = 1001)
    public final void refreshList() {
        ((KRefreshLayout) getCachedView(ResourceIds.refreshLayout)).G();
    }

    /**
     * Maps view ids to the View objects found by getCachedView.
     */
    private HashMap viewCache;

    @Override
    public void clearViewCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Looks up a view by id once and then serves it from the cache. The map is created on first
     * use. When the fragment has no view, this returns null and caches nothing.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null lookup result is stored too, but get then returns null again, so that id is
            // looked up again on the next call.
            viewCache.put(id, view);
        }

        return view;
    }

}
