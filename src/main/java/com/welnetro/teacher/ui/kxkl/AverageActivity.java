package com.welnetro.teacher.ui.kxkl;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.vo.entity.AverageInfo;
import com.welnetro.teacher.widget.SpacingItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.ApiResponse;
import unnamed.AverageAdapter;
import unnamed.TeacherApi;
import unnamed.f01;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import kotlin.collections.CollectionsKt;

/**
 * Shows the average items for the "id" extra, with perspectives ordered by perspective id and each
 * perspective's items by order id.
 */
public final class AverageActivity extends BaseActivity {
    private final AverageAdapter adapter = new AverageAdapter();
    public TeacherApi apiService;
    /**
     * Stays -1 when the extra is missing, and the request is still made with -1.
     */
    private int averageId = -1;
    private HashMap viewCache;

    private final void loadAverageList() {
        // apiService must be assigned before initData runs, since this is the first place it is
        // used.
        TeacherApi teacherApi = this.apiService;
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        teacherApi.getAverageItems(this.averageId).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01<ApiResponse<? extends ArrayList<AverageInfo>>>() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Failures are only logged and the list is left unchanged. Log rejects null text,
                // so a missing message is not logged at all.
                if (e.getLocalizedMessage() != null) {
                    String localizedMessage = e.getLocalizedMessage();
                    Intrinsics.checkNotNull(localizedMessage);
                    Log.e("getAverageList", localizedMessage);
                }
            }

            @Override
            public void b(ApiResponse<? extends ArrayList<AverageInfo>> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // An unsuccessful response leaves the list unchanged. A successful one is expected
                // to carry non-null data.
                if (t.isSuccess()) {
                    ArrayList list = t.getData();
                    // Sort the perspectives, then the items inside each one
                    CollectionsKt.sortWith(list, new AveragePerspectiveComparator<>());
                    // Sorting is done in place on the received lists, before they are handed to
                    // the adapter.
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        CollectionsKt.sortWith(((AverageInfo) iterator.next()).getItems(), new AverageChildComparator<>());
                    }
                    AverageActivity.this.getAdapter().q0(list);
                }
            }

            @Override
            public void d(l01 d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

    @Override
    public void afterInit() {
        ((Toolbar) findViewCached(ResourceIds.averageToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AverageActivity.this.onBackPressed();
            }
        });
    }

    public final AverageAdapter getAdapter() {
        return this.adapter;
    }

    @Override
    public void initData(Bundle bundle) {
        this.averageId = getIntent().getIntExtra("id", -1);
        RecyclerView recyclerView = (RecyclerView) findViewCached(ResourceIds.average_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "average_recycler_view");
        recyclerView.setAdapter(this.adapter);
        ((RecyclerView) findViewCached(ResourceIds.average_recycler_view)).addItemDecoration(new SpacingItemDecoration2(20));
        this.adapter.h0(R.layout.empty_layout, (RecyclerView) findViewCached(ResourceIds.average_recycler_view));
        loadAverageList();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_average);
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
