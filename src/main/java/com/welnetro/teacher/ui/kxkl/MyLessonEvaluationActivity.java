package com.welnetro.teacher.ui.kxkl;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.vo.entity.PkItem;
import com.welnetro.teacher.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.KxklHomeAdapter;
import unnamed.PrefsHelper;
import unnamed.TeacherApi;
import unnamed.e51;
import unnamed.f01;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.i51;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import unnamed.qz0;
import unnamed.wj;
import unnamed.yj;

/**
 * Paged list of the current user's class periods, 10 per page. Tapping one opens
 * EvaluationListActivity for it, and w loads the next page.
 */
public final class MyLessonEvaluationActivity extends BaseActivity implements wj.k {
    private final KxklHomeAdapter adapter = new KxklHomeAdapter();
    public TeacherApi apiService;
    /**
     * Page numbers are 1-based. Page 1 means a fresh load with the spinner shown; higher pages add
     * to the list.
     */
    private int page = 1;
    private HashMap viewCache;

    private final void loadPage() {
        // The spinner is shown only for the first page; later pages do not use it.
        if (this.page == 1) {
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout);
            Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
            swipeRefreshLayout.setRefreshing(true);
        }
        TeacherApi teacherApi = this.apiService;
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        // The page size 10 must match the 10 in the short-page check below. If they differ, paging
        // stops early or keeps asking for more.
        teacherApi.getClassPeriodList(this.page, 10, PrefsHelper.getUserId(), 1, 0, 0, 0, 0, null).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01<ApiResponse<? extends ArrayList<PkItem>>>() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) MyLessonEvaluationActivity.this.findViewCached(ResourceIds.refreshLayout);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
                swipeRefreshLayout.setRefreshing(false);
                // Fired on failure of any page, the first included.
                if (MyLessonEvaluationActivity.this.page > 1) {
                    MyLessonEvaluationActivity.this.page--;
                }
                MyLessonEvaluationActivity.this.adapter.V();
            }

            @Override
            public void b(ApiResponse<? extends ArrayList<PkItem>> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if (MyLessonEvaluationActivity.this.page == 1) {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) MyLessonEvaluationActivity.this.findViewCached(ResourceIds.refreshLayout);
                    Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
                    swipeRefreshLayout.setRefreshing(false);
                    MyLessonEvaluationActivity.this.adapter.q0(t.getData());
                } else {
                    MyLessonEvaluationActivity.this.adapter.j(t.getData());
                    // A short page means there is nothing more to load
                    if (t.getData().size() < 10) {
                        MyLessonEvaluationActivity.this.adapter.W();
                    } else {
                        MyLessonEvaluationActivity.this.adapter.V();
                    }
                }
            }

            @Override
            public void d(l01 disposable) {
                Intrinsics.checkNotNullParameter(disposable, "d");
            }
        });
    }

    @Override
    public void afterInit() {
        ((Toolbar) findViewCached(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MyLessonEvaluationActivity.this.onBackPressed();
            }
        });
        ((SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Page is reset before loading so the response is treated as a fresh first page.
                MyLessonEvaluationActivity.this.page = 1;
                MyLessonEvaluationActivity.this.loadPage();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // Paired with the unregister in onDestroy. Without it, the bus keeps this activity after
        // it is finished.
        EventBus.registerWithDefaults(EventBus.INSTANCE, this, null, 2, null);
        ((SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout)).setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        RecyclerView recyclerView = (RecyclerView) findViewCached(ResourceIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewCached(ResourceIds.recyclerView)).addItemDecoration(new SpacingItemDecoration(20));
        RecyclerView recyclerView2 = (RecyclerView) findViewCached(ResourceIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recyclerView");
        recyclerView2.setAdapter(this.adapter);
        this.adapter.v0(this, (RecyclerView) findViewCached(ResourceIds.recyclerView));
        this.adapter.g0(R.layout.empty_layout);
        this.adapter.t0(new wj.i() {
            @Override
            public final void a(wj<Object, yj> baseQuickAdapter, View view, int i) {
                PkItem item = MyLessonEvaluationActivity.this.adapter.F(i);
                if (item != null) {
                    Intrinsics.checkNotNullExpressionValue(item, "adapter.getItem(pos) ?: \u2026rn@setOnItemClickListener");
                    MyLessonEvaluationActivity myLessonEvaluationActivity = MyLessonEvaluationActivity.this;
                    // Passes the period id as "id", which EvaluationListActivity reads with a
                    // default of -1.
                    myLessonEvaluationActivity.startActivity(qz0.a(myLessonEvaluationActivity, EvaluationListActivity.class, new e51[]{i51.a("id", Integer.valueOf(item.getId()))}));
                }
            }
        });
        loadPage();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_lesson_evaluation);
    }

    @Override
    public void w() {
        this.page++;
        loadPage();
    }

    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    /**
     * An event with code 1006 reloads the list from the first page.
     */
    @Subscribe(code = 1006)
    public final void kxklEnd() {
        this.page = 1;
        loadPage();
    }

    @Override
    protected void onDestroy() {
        // Unregister before super so no event reaches the activity while it is being torn down.
        EventBus.unregisterWithDefaults(EventBus.INSTANCE, this, null, 2, null);
        super.onDestroy();
    }
}
