package com.welnetro.teacher.ui.kxkl;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.vo.entity.EvaluationItem;
import com.welnetro.teacher.widget.SpacingItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.EvaluationAdapter;
import unnamed.TeacherApi;
import unnamed.e51;
import unnamed.f01;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.i51;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import unnamed.ro1;
import unnamed.wj;
import unnamed.yj;

/**
 * Lists the evaluated teachers for the activity id from the "id" extra. Tapping a teacher opens
 * PkPageActivity for that teacher.
 */
public final class EvaluationListActivity extends BaseActivity {
    private final EvaluationAdapter adapter = new EvaluationAdapter();
    /**
     * Stays -1 when the extra is missing, and -1 is still sent and passed on.
     */
    private int activityId = -1;
    public TeacherApi apiService;
    private HashMap viewCache;

    /**
     * Used for both the first load and pull-to-refresh. The spinner is switched on here and off in
     * both callbacks.
     */
    private final void loadEvaluations() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
        swipeRefreshLayout.setRefreshing(true);
        TeacherApi teacherApi = this.apiService;
        // apiService must be assigned before initData, since initData ends by calling this method.
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        teacherApi.getPeriodEvaluationTeachers(this.activityId).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01<ApiResponse<? extends ArrayList<EvaluationItem>>>() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) EvaluationListActivity.this.findViewCached(ResourceIds.refreshLayout);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void b(ApiResponse<? extends ArrayList<EvaluationItem>> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) EvaluationListActivity.this.findViewCached(ResourceIds.refreshLayout);
                Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "refreshLayout");
                swipeRefreshLayout.setRefreshing(false);
                // Success is not checked here: whatever data arrives, null included, goes to the
                // adapter.
                EvaluationListActivity.this.adapter.q0(t.getData());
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
                EvaluationListActivity.this.onBackPressed();
            }
        });
        ((SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                EvaluationListActivity.this.loadEvaluations();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        this.activityId = getIntent().getIntExtra("id", -1);
        ((SwipeRefreshLayout) findViewCached(ResourceIds.refreshLayout)).setColorSchemeColors(ContextCompat.getColor(this, R.color.colorPrimary));
        RecyclerView recyclerView = (RecyclerView) findViewCached(ResourceIds.recyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
        recyclerView.setAdapter(this.adapter);
        ((RecyclerView) findViewCached(ResourceIds.recyclerView)).addItemDecoration(new SpacingItemDecoration2(20));
        this.adapter.h0(R.layout.empty_layout, (RecyclerView) findViewCached(ResourceIds.recyclerView));
        this.adapter.t0(new wj.i() {
            @Override
            public final void a(wj<Object, yj> baseQuickAdapter, View view, int i) {
                EvaluationItem item = EvaluationListActivity.this.adapter.F(i);
                // Taps on a position with no item are ignored.
                if (item != null) {
                    Intrinsics.checkNotNullExpressionValue(item, "adapter.getItem(pos) ?: \u2026rn@setOnItemClickListener");
                    // The activity id and the tapped teacher's id are passed on, together with
                    // fixed values for "status" and "anonymous".
                    ro1.c(EvaluationListActivity.this, PkPageActivity.class, new e51[]{i51.a("id", Integer.valueOf(EvaluationListActivity.this.activityId)), i51.a("status", 2), i51.a("teacherId", item.getTeacherId()), i51.a("anonymous", 1)});
                }
            }
        });
        // Loads last, so that the adapter, the empty layout and the click handler are in place
        // before data arrives.
        loadEvaluations();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_evaluation_list);
    }

    /**
     * Views are cached by id for the activity's lifetime. A null lookup result fails the cache
     * check and is looked up again next time.
     */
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
}
