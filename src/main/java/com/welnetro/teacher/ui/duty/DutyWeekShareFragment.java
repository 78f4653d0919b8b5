/*
 * Shows a paged list of share-check records, keeping only those whose status is 1. pageIndex is
 * shared by three paths: swipe refresh resets it to 1, the w() callback from wj.k advances it, and
 * a failed request steps it back. Page 1 replaces the adapter's data and shows the refresh
 * spinner, while later pages are appended. Tapping an item starts ShareDetailsActivity with the
 * record under the extra key "shareCheckInfo", which that activity reads back.
 */
package com.welnetro.teacher.ui.duty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.vo.entity.ShareCheckInfo;
import com.welnetro.teacher.widget.SpacingItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.f01;
import unnamed.ShareCheckAdapter;
import unnamed.TeacherApi;
import unnamed.e51;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import unnamed.qz0;
import unnamed.wj;
import unnamed.yj;

public final class DutyWeekShareFragment extends BaseFragment implements wj.k {
    public TeacherApi api;
    private final ShareCheckAdapter adapter = new ShareCheckAdapter();
    /**
     * One-based page number; it starts at 1 so that the first load behaves like a refresh.
     */
    private int pageIndex = 1;
    private HashMap viewCache4;

    public static final int getPageIndex(DutyWeekShareFragment fragment) {
        return fragment.pageIndex;
    }

    public static final ShareCheckAdapter getAdapter(DutyWeekShareFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Static bridges let the anonymous listeners and observers below reach the private members.
     */
    public static final void callLoadPage(DutyWeekShareFragment fragment) {
        fragment.loadPage();
    }

    public static final void setPageIndex(DutyWeekShareFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
    }

    private final void loadPage() {
        // The spinner is shown only for page 1; later pages load without it.
        if (this.pageIndex == 1) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) this.getCachedView(ResourceIds.refresh_layout);
            Intrinsics.checkNotNullExpressionValue(refreshLayout, "refresh_layout");
            refreshLayout.setRefreshing(true);
        }

        TeacherApi api = this.api;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }

        // The api field must be set first, otherwise the Kotlin check above throws. Mask 6 (binary
        // 110) selects the second and third parameter defaults, so both zeros after pageIndex are
        // replaced.
        TeacherApi.DefaultImpls.getShareList$default(api, this.pageIndex, 0, 0, 6, null).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Steps back one page so the next w() asks for the failed page again; for example,
                // a failure on page 3 leaves 2, and the next w() requests 3. Page 1 is never
                // lowered.
                if (DutyWeekShareFragment.getPageIndex(DutyWeekShareFragment.this) > 1) {
                    DutyWeekShareFragment.setPageIndex(DutyWeekShareFragment.this, DutyWeekShareFragment.getPageIndex(DutyWeekShareFragment.this) - 1);
                }
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) DutyWeekShareFragment.this.getCachedView(ResourceIds.refresh_layout);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                DutyWeekShareFragment.getAdapter(DutyWeekShareFragment.this).V();
            }

            @Override
            public void b(Object o) {
                b((ApiResponse) o);
            }

            public void b(ApiResponse<? extends List<ShareCheckInfo>> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Only records with status 1 are kept; an empty response gives an empty list.
                Iterable<ShareCheckInfo> data = t.getData();
                List<ShareCheckInfo> list = new ArrayList<>();
                Iterator<ShareCheckInfo> iterator = data.iterator();

                while (iterator.hasNext()) {
                    ShareCheckInfo info = iterator.next();
                    if (info.getStatus() == 1) {
                        list.add(info);
                    }
                }

                // Page 1 stops the spinner and replaces the adapter data, and later pages append
                // through j.
                if (DutyWeekShareFragment.getPageIndex(DutyWeekShareFragment.this) == 1) {
                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) DutyWeekShareFragment.this.getCachedView(ResourceIds.refresh_layout);
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                    DutyWeekShareFragment.getAdapter(DutyWeekShareFragment.this).q0(list);
                } else {
                    DutyWeekShareFragment.getAdapter(DutyWeekShareFragment.this).j(list);
                    // The count checked is the raw response size before filtering, so 10 records
                    // with 3 of other statuses append 7 but still take the V branch.
                    if (t.getData().size() < 10) {
                        DutyWeekShareFragment.getAdapter(DutyWeekShareFragment.this).W();
                    } else {
                        DutyWeekShareFragment.getAdapter(DutyWeekShareFragment.this).V();
                    }
                }

            }

            @Override
            public void d(l01 d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache4;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void initListener() {
        ((SwipeRefreshLayout) this.getCachedView(ResourceIds.refresh_layout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The page resets to 1 before loading, so loadPage shows the spinner and the
                // result replaces the list.
                DutyWeekShareFragment.setPageIndex(DutyWeekShareFragment.this, 1);
                DutyWeekShareFragment.callLoadPage(DutyWeekShareFragment.this);
            }
        });
        this.adapter.t0(new wj.i() {
            @Override
            public final void a(wj<Object, yj> quickAdapter, View view, int position) {
                // position indexes the adapter's x() list, and the key "shareCheckInfo" must match
                // the one ShareDetailsActivity.initData reads.
                ShareCheckInfo info = (ShareCheckInfo) DutyWeekShareFragment.getAdapter(DutyWeekShareFragment.this).x().get(position);
                e51 pair = new e51<>("shareCheckInfo", info);
                Fragment fragment = DutyWeekShareFragment.this;
                e51[] pairs = {pair};
                fragment.startActivity(qz0.a(fragment.getActivity(), ShareDetailsActivity.class, pairs));
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ((SwipeRefreshLayout) this.getCachedView(ResourceIds.refresh_layout)).setColorSchemeResources(new int[]{R.color.colorPrimary});
        RecyclerView recyclerView = (RecyclerView) this.getCachedView(ResourceIds.share_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "share_recycler_view");
        recyclerView.setAdapter(this.adapter);
        ((RecyclerView) this.getCachedView(ResourceIds.share_recycler_view)).addItemDecoration(new SpacingItemDecoration2(20));
        this.adapter.v0(this, (RecyclerView) this.getCachedView(ResourceIds.recycler_view));
        this.adapter.h0(R.layout.empty_layout, (RecyclerView) this.getCachedView(ResourceIds.share_recycler_view));
        // The first load uses pageIndex 1.
        this.loadPage();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater != null ? inflater.inflate(R.layout.fragment_duty_week_share, container, false) : null;
    }

    /**
     * Returns null while the fragment has no view; found views, or null results, are stored per
     * id.
     */
    public View getCachedView(int id) {
        if (this.viewCache4 == null) {
            this.viewCache4 = new HashMap();
        }

        View view;
        if ((view = (View) this.viewCache4.get(id)) == null) {
            View root;
            if ((root = this.getView()) == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache4.put(id, view);
        }

        return view;
    }

    @Override
    public void w() {
        ++this.pageIndex;
        this.loadPage();
    }
}
