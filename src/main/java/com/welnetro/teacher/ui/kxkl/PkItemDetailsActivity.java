/*
 * Shows the evaluation logs of one item for one teacher, with the logs and their entries put in a
 * fixed order before display. initData reads the id and teacherId intent extras, attaches the
 * adapter to the recycler view and calls loadDetails, which requests getPkItemDetails with those
 * two values. When the response reports success, the callback sorts the logs with
 * PerspectiveOrderComparator and each log's items with ChildOrderComparator, then gives the sorted
 * list to the adapter; otherwise it logs the response message. afterInit wires the toolbar back
 * button, and views come from the per-activity cache in getCachedView.
 */
package com.welnetro.teacher.ui.kxkl;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.vo.entity.KxklPack;
import com.welnetro.teacher.vo.entity.PkItemInfo;
import com.welnetro.teacher.widget.SpacingItemDecoration2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.Logger;
import unnamed.PkItemAdapter;
import unnamed.TeacherApi;
import unnamed.f01;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import kotlin.collections.CollectionsKt;

public final class PkItemDetailsActivity extends BaseActivity {
    /**
     * Must be assigned before loadDetails runs, which otherwise throws
     * UninitializedPropertyAccessException.
     */
    public TeacherApi api;

    private final PkItemAdapter adapter = new PkItemAdapter();

    private HashMap viewCache;

    /**
     * -1 is both the initial value and the fallback when the intent has no id extra, so a missing
     * extra sends -1 to getPkItemDetails.
     */
    private int itemId = -1;

    private String teacherId = "";

    @Override
    public void initView() {
        setContentView(R.layout.activity_pk_item_detials);
    }

    @Override
    public void afterInit() {
        Toolbar toolbar = (Toolbar) getCachedView(ResourceIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PkItemDetailsActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        this.itemId = getIntent().getIntExtra("id", -1);
        String stringExtra = getIntent().getStringExtra("teacherId");
        // Throws if the intent lacks a teacherId extra, so any caller starting this activity must
        // supply one.
        Intrinsics.checkNotNull(stringExtra);
        this.teacherId = stringExtra;
        RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recycler_view");
        recyclerView.setAdapter(this.adapter);
        ((RecyclerView) getCachedView(ResourceIds.recycler_view)).addItemDecoration(new SpacingItemDecoration2(20));
        this.adapter.h0(R.layout.empty_layout, (RecyclerView) getCachedView(ResourceIds.recycler_view));
        loadDetails();
    }

    private final void loadDetails() {
        TeacherApi teacherApi = this.api;
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        teacherApi.getPkItemDetails(this.itemId, this.teacherId).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
            }

            @Override
            public void b(Object obj) {
                b((ApiResponse) obj);
            }

            public void b(ApiResponse<KxklPack> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                if (t.isSuccess()) {
                    // Sort the logs by perspective order, then each log's items by their own order
                    List<PkItemInfo> mutableList = t.getData().getEvaluationLogs();
                    // sortedWith returns a new list and leaves the response's own list unchanged;
                    // the comparator casts each element, so every log must be a PkItemInfo.
                    mutableList = CollectionsKt.sortedWith(mutableList, new PerspectiveOrderComparator());
                    Iterator<PkItemInfo> it = mutableList.iterator();
                    while (it.hasNext()) {
                        // sortWith reorders each log's item list in place, so the adapter sees the
                        // sorted items through the same log objects it receives below.
                        CollectionsKt.sortWith(it.next().getItems(), new ChildOrderComparator());
                    }
                    PkItemDetailsActivity.this.getAdapter().q0(mutableList);
                    return;
                }
                // An unsuccessful response leaves the adapter's current contents untouched and
                // only logs the message.
                Logger.log(t.getMessage());
            }

            @Override
            public void d(l01 d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

    // Looks up a view by id once and caches it for later calls
    public View getCachedView(int i2) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null is treated as a miss, so an unresolved id is searched again on each call.
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    public final PkItemAdapter getAdapter() {
        return this.adapter;
    }
}
