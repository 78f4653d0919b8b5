/*
 * Shows a scrollable list of notices fetched from TeacherApi and opens a notice's detail page when
 * an item is tapped. initView sets the layout, afterInit wires the toolbar back button and the
 * item listener, and initData attaches the shared adapter to the recycler view and then calls
 * loadNotices. loadNotices requests getNoticeList with the io and main-thread schedulers, and its
 * callback hands the returned data list to that same adapter. Views are looked up through
 * getCachedView, so repeated lookups of one id reuse the first result.
 */
package com.welnetro.teacher.ui.kxkl;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.ui.AgentWebActivity;
import com.welnetro.teacher.vo.entity.NoticeInfo;
import com.welnetro.teacher.vo.entity.NoticeRespInfo;
import com.welnetro.teacher.widget.SpacingItemDecoration2;

import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.NoticeAdapter;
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

public final class NoticeActivity extends BaseActivity {
    /**
     * Public so NoticeActivityInjector can assign it; loadNotices throws
     * UninitializedPropertyAccessException if it is still null when called.
     */
    public TeacherApi api;

    /**
     * Created once with the activity and reused by afterInit, initData and the loadNotices
     * callback; getAdapter exposes it to the anonymous classes.
     */
    private final NoticeAdapter adapter = new NoticeAdapter();

    private HashMap viewCache;

    @Override
    public void initView() {
        setContentView(R.layout.activity_notice);
    }

    @Override
    public void afterInit() {
        Toolbar toolbar = (Toolbar) getCachedView(ResourceIds.notice_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NoticeActivity.this.onBackPressed();
            }
        });
        // Opens the tapped notice's detail page in the web view activity
        this.adapter.r0(new wj.h() {
            @Override
            public final void a(wj<Object, yj> baseQuickAdapter, View view, int i2) {
                // For a notice with id 42 the url extra is the api_base_url string followed
                // directly by page/detail?id=42, so the base string must end in a slash for the
                // path to join correctly.
                ro1.c(NoticeActivity.this, AgentWebActivity.class, new e51[]{i51.a("url", NoticeActivity.this.getString(R.string.api_base_url) + "page/detail?id=" + ((NoticeInfo) NoticeActivity.this.getAdapter().x().get(i2)).getId())});
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        RecyclerView recyclerView = (RecyclerView) getCachedView(ResourceIds.notice_recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "notice_recycler_view");
        recyclerView.setAdapter(this.adapter);
        ((RecyclerView) getCachedView(ResourceIds.notice_recycler_view)).addItemDecoration(new SpacingItemDecoration2(20));
        this.adapter.h0(R.layout.empty_layout, (RecyclerView) getCachedView(ResourceIds.notice_recycler_view));
        loadNotices();
    }

    private final void loadNotices() {
        TeacherApi teacherApi = this.api;
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        teacherApi.getNoticeList().d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Log.e is only reached when a message exists, since a null message would fail the
                // checkNotNull step below.
                if (e.getLocalizedMessage() != null) {
                    String localizedMessage = e.getLocalizedMessage();
                    Intrinsics.checkNotNull(localizedMessage);
                    Log.e("getNoticeList", localizedMessage);
                }
            }

            @Override
            public void b(Object obj) {
                b((ApiResponse) obj);
            }

            public void b(ApiResponse<NoticeRespInfo> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                NoticeActivity.this.getAdapter().q0(t.getData().getDataList());
            }

            @Override
            public void d(l01 d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }
        });
    }

    // Looks up a view by id once and caches it for later calls
    public View getCachedView(int i2) {
        // The map is created lazily on the first lookup, so nothing is allocated until a view is
        // requested.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null counts as a miss here, so an id that findViewById could not resolve is
        // searched again on every call instead of being answered from the cache.
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }

    public final NoticeAdapter getAdapter() {
        return this.adapter;
    }
}
