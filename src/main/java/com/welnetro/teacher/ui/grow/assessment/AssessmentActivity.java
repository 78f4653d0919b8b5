/*
 * Lists the user's assessments of one kind in a paged, pull-to-refresh list and routes to the
 * create, edit, view and delete actions. The kind is pageType (1–4) from the intent. page is the
 * shared cursor: pull-to-refresh, bus code 1008 and a successful delete reset it to 1, and
 * load-more increments it. loadAssessList reads page both when it sends a request and when it
 * handles the response, so results that no longer match are dropped. Adding goes straight to
 * AddAssessmentActivity for type 1; other types first fetch departments, let the user pick a
 * teacher in a dialog, then open the add screen from onTeacherSelected. Requests run on the io
 * scheduler, and their callbacks run on the main thread.
 */
package com.welnetro.teacher.ui.grow.assessment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.vo.PageData;
import com.welnetro.teacher.vo.entity.AssessDepartInfo;
import com.welnetro.teacher.vo.entity.AssessGroupInfo;
import com.welnetro.teacher.vo.entity.AssessInfo;
import com.welnetro.teacher.vo.entity.AssessTeacherInfo;
import com.welnetro.teacher.vo.entity.DepartInfo;
import com.welnetro.teacher.widget.SpacingItemDecoration2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.AssessmentAdapter;
import unnamed.TeacherApi;
import unnamed.e51;
import unnamed.f01;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.i51;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;
import unnamed.of0;
import unnamed.qz0;
import unnamed.wj;
import unnamed.yj;

public final class AssessmentActivity extends BaseActivity
        implements AddAssessmentDialogFragment.OnTeacherSelectedListener {

    /**
     * Every request goes through this field, and nothing in this class assigns it, so it must be
     * set before initData's first load.
     */
    public TeacherApi api;

    /**
     * 1-based number of the most recently requested page; only the request and response paths of
     * loadAssessList and the reset points change it.
     */
    private int page = 1;

    private final AssessmentAdapter adapter = new AssessmentAdapter();

    /**
     * Defaults to 1 when the extra is missing; it selects the toolbar title, the add flow and the
     * list and department queries.
     */
    private int pageType = 1;

    /**
     * On success the list reloads from page 1 so the deleted row disappears; a failed call shows a
     * fixed toast, while an unsuccessful response shows the server's message.
     */
    private void deleteAssessment(int assessId) {
        api.deleteEvaluation(assessId)
                .d(Schedulers.io())
                .b(AndroidSchedulers.mainThread())
                .a(new f01<ApiResponse<? extends Object>>() {
                    @Override
                    public void a(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        Toast deleteToast = Toast.makeText(AssessmentActivity.this, "删除失败", Toast.LENGTH_SHORT);
                        deleteToast.show();
                    }

                    @Override
                    public void b(ApiResponse<? extends Object> objectApiResponse) {
                        Intrinsics.checkNotNullParameter(objectApiResponse, "t");
                        if (objectApiResponse.isSuccess()) {
                            page = 1;
                            loadAssessList();
                        } else {
                            Toast deleteToast = Toast.makeText(AssessmentActivity.this,
                                    objectApiResponse.getMessage(), Toast.LENGTH_SHORT);
                            deleteToast.show();
                        }
                    }

                    @Override
                    public void d(l01 d) {
                        Intrinsics.checkNotNullParameter(d, "d");
                    }
                });
    }

    /**
     * Only a positive button is set, so dismissing the dialog deletes nothing.
     */
    private void showDeleteDialog(final int assessId) {
        new androidx.appcompat.app.AlertDialog.Builder(this).setTitle("提示").setMessage("是否删除该评价？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        deleteAssessment(assessId);
                    }
                }).create().show();
    }

    private void loadAssessList() {
        // Only a first-page load shows the refresh spinner; later pages load without it.
        if (page == 1) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedView(ResourceIds.refreshLayout);
            Intrinsics.checkNotNullExpressionValue(refreshLayout, "refresh_layout");
            refreshLayout.setRefreshing(true);
        }
        // Captured so that a late response can be recognised. If a page-3 load is in flight and
        // the user pulls to refresh, page becomes 1, and the page-3 response is dropped by the
        // check below.
        final int requestPage = page;
        TeacherApi.ApiDefaults.getAssessmentList$default(api, pageType, page, 0, null, 12, null)
                .d(Schedulers.io())
                .b(AndroidSchedulers.mainThread())
                .a(new f01<ApiResponse<PageData<AssessInfo>>>() {
                    @Override
                    public void a(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedView(ResourceIds.refreshLayout);
                        Intrinsics.checkNotNullExpressionValue(refreshLayout, "refresh_layout");
                        refreshLayout.setRefreshing(false);
                        adapter.V();
                        // Rolls back a failed load-more so that the next one asks for the same
                        // page again. A failed page 3 sets page back to 2; page 1 is never
                        // decremented, and page is left alone if it has already moved on.
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }

                    @Override
                    public void b(ApiResponse<PageData<AssessInfo>> t) {
                        Intrinsics.checkNotNullParameter(t, "t");
                        // Drops a response for a page other than the current one; see requestPage
                        // above.
                        if (requestPage != page) {
                            return;
                        }
                        if (!t.isSuccess()) {
                            Toast listToast = Toast.makeText(AssessmentActivity.this, t.getMessage(), Toast.LENGTH_SHORT);
                            listToast.show();
                            // Sends an unsuccessful response through the error path, so the
                            // spinner stops and the page rollback applies just as for a network
                            // failure.
                            a(new Throwable(t.getMessage()));
                            return;
                        }
                        List<AssessInfo> dataList = t.getData().getDataList();
                        // A first-page response stops the spinner and goes to q0 and then v(). A
                        // later page goes to j after choosing between W() and V(): fewer than 10
                        // items, for example 7 on page 3, takes W(); 10 or more takes V().
                        if (page == 1) {
                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findCachedView(ResourceIds.refreshLayout);
                            Intrinsics.checkNotNullExpressionValue(refreshLayout, "refresh_layout");
                            refreshLayout.setRefreshing(false);
                            adapter.q0(dataList);
                            adapter.v();
                        } else {
                            if (dataList.size() < 10) {
                                adapter.W();
                            } else {
                                adapter.V();
                            }
                            adapter.j(dataList);
                        }
                    }

                    @Override
                    public void d(l01 d) {
                        Intrinsics.checkNotNullParameter(d, "d");
                    }
                });
    }

    /**
     * Used only for types other than 1; the picker dialog opens only when the response succeeds
     * and lists at least one department.
     */
    private void loadDepartments() {
        TeacherApi.ApiDefaults.getDepartmentList$default(api, pageType, null, 2, null).d(Schedulers.io())
                .b(AndroidSchedulers.mainThread())
                .a(new f01<ApiResponse<AssessDepartInfo>>() {
                    @Override
                    public void a(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        Toast infoToast = Toast.makeText(AssessmentActivity.this, "获取部门信息失败", Toast.LENGTH_SHORT);
                        infoToast.show();
                    }

                    @Override
                    public void b(ApiResponse<AssessDepartInfo> assessDepartInfoApiResponse) {
                        Intrinsics.checkNotNullParameter(assessDepartInfoApiResponse, "t");
                        if (assessDepartInfoApiResponse.isSuccess()) {
                            AssessDepartInfo departInfo = assessDepartInfoApiResponse.getData();
                            List<DepartInfo> departmentList = departInfo.getDepartmentList();
                            // With no departments there is nothing to pick, so the user gets a
                            // toast and no dialog.
                            if (departmentList.isEmpty()) {
                                Toast infoToast = Toast.makeText(AssessmentActivity.this, "暂无可评价的老师信息", Toast.LENGTH_SHORT);
                                infoToast.show();
                                return;
                            }
                            // Flattens departments into header rows followed by teacher rows.
                            // Department A with teachers X and Y, then B with Z, gives [A, X, Y,
                            // B, Z]. Each teacher is stamped with its department's evlType and
                            // name first, so the selected teacher carries that data to
                            // onTeacherSelected.
                            List<AssessGroupInfo> departList = new ArrayList<>();
                            for (DepartInfo item : departmentList) {
                                AssessGroupInfo groupInfo1 = new AssessGroupInfo(true, item.getDepartmentName());
                                departList.add(groupInfo1);
                                List<AssessTeacherInfo> teacherList = item.getTeacherList();
                                for (AssessTeacherInfo subItem : teacherList) {
                                    subItem.setEvlType(item.getEvlType());
                                    subItem.setDepartName(item.getDepartmentName());
                                    AssessGroupInfo groupInfo2 = new AssessGroupInfo(subItem);
                                    departList.add(groupInfo2);
                                }
                            }
                            AddAssessmentDialogFragment addAssessmentDialogFragment = AddAssessmentDialogFragment.FACTORY.newInstance(departList);
                            addAssessmentDialogFragment.setListener(AssessmentActivity.this);
                            addAssessmentDialogFragment.show(H(), "dialog");
                        } else {
                            Toast infoToast = Toast.makeText(AssessmentActivity.this, assessDepartInfoApiResponse.getMessage(), Toast.LENGTH_SHORT);
                            infoToast.show();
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
        ((Toolbar) findCachedView(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findCachedView(ResourceIds.addButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Type 1 opens the add screen directly; every other type must pick a teacher from
                // the department list first.
                if (pageType == 1) {
                    startActivity(qz0.a(AssessmentActivity.this, AddAssessmentActivity.class,
                            new e51[]{i51.a("page_type_key", pageType)}));
                } else {
                    loadDepartments();
                }
            }
        });
        ((SwipeRefreshLayout) findCachedView(ResourceIds.refreshLayout)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh starts over from page 1; a first-page response replaces whatever
                // rows were loaded before.
                page = 1;
                loadAssessList();
            }
        });
        adapter.v0(new wj.k() {
            @Override
            public final void w() {
                // Incremented before the load; loadAssessList decrements it again if this page
                // fails.
                page++;
                loadAssessList();
            }
        }, (RecyclerView) findCachedView(ResourceIds.assessmentRecyclerView));
        adapter.t0(new wj.i() {
            @Override
            public final void a(wj<Object, yj> adapter, View view, int position) {
                // The clicked row's AssessInfo supplies the id that the details screen receives.
                AssessInfo info = (AssessInfo) AssessmentActivity.this.adapter.x().get(position);
                startActivity(qz0.a(AssessmentActivity.this, AssessmentDetailsActivity.class,
                        new e51[]{i51.a("assess_id_key", info.getId())}));
            }
        });
        adapter.r0(new wj.h() {
            @Override
            public final void a(wj<Object, yj> adapter, View view, int position) {
                AssessInfo info = (AssessInfo) AssessmentActivity.this.adapter.x().get(position);
                int id = view.getId();
                // Child-view clicks are told apart by view id. Delete asks for confirmation first;
                // edit opens the add screen with the assessment id and the current type.
                if (id == R.id.delete_button) {
                    showDeleteDialog(info.getId());
                } else if (id == R.id.edit_button) {
                    startActivity(qz0.a(AssessmentActivity.this, AddAssessmentActivity.class,
                            new e51[]{i51.a("assess_id_key", info.getId()),
                                    i51.a("page_type_key", pageType)}));
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.registerWithDefaults(EventBus.INSTANCE, this, null, 2, null);
        // Types 1 to 4 each set a toolbar title; any other value leaves the title as the layout
        // has it.
        pageType = getIntent().getIntExtra("page_type_key", 1);
        switch (pageType) {
            case 1:
                TextView textView1 = (TextView) findCachedView(ResourceIds.toolbarTitle);
                Intrinsics.checkNotNullExpressionValue(textView1, "toolbar_title");
                textView1.setText("自我评价");
                break;
            case 2:
                TextView textView2 = (TextView) findCachedView(ResourceIds.toolbarTitle);
                Intrinsics.checkNotNullExpressionValue(textView2, "toolbar_title");
                textView2.setText("同事评价");
                break;
            case 3:
                TextView textView3 = (TextView) findCachedView(ResourceIds.toolbarTitle);
                Intrinsics.checkNotNullExpressionValue(textView3, "toolbar_title");
                textView3.setText("部门评价");
                break;
            case 4:
                TextView textView4 = (TextView) findCachedView(ResourceIds.toolbarTitle);
                Intrinsics.checkNotNullExpressionValue(textView4, "toolbar_title");
                textView4.setText("综合评价");
                break;
        }
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findCachedView(ResourceIds.refreshLayout);
        swipeRefreshLayout.setColorSchemeColors(androidx.core.content.ContextCompat.getColor(this, R.color.colorPrimary));
        RecyclerView assessmentRecyclerView = (RecyclerView) findCachedView(ResourceIds.assessmentRecyclerView);
        Intrinsics.checkNotNullExpressionValue(assessmentRecyclerView, "assessment_recycler_view");
        assessmentRecyclerView.setAdapter(adapter);
        ((RecyclerView) findCachedView(ResourceIds.assessmentRecyclerView)).addItemDecoration(new SpacingItemDecoration2(20));
        // Attached before the first load, so an empty result shows this layout instead of a blank
        // list.
        adapter.h0(R.layout.empty_layout, (RecyclerView) findCachedView(ResourceIds.assessmentRecyclerView));
        // The first load uses page 1, so it shows the refresh spinner.
        loadAssessList();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_assessment);
    }

    @Override
    public void onTeacherSelected(AssessTeacherInfo assessTeacherInfo) {
        Intrinsics.checkNotNullParameter(assessTeacherInfo, "assessTeacherInfo");
        // The selected teacher, stamped with its department's data in loadDepartments, is passed
        // through of0().r under "key_teacher_data" together with the type.
        startActivity(qz0.a(this, AddAssessmentActivity.class,
                new e51[]{i51.a("page_type_key", pageType),
                        i51.a("key_teacher_data", new of0().r(assessTeacherInfo))}));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData, which lets refreshAssessmentList receive code
        // 1008.
        EventBus.unregisterWithDefaults(EventBus.INSTANCE, this, null, 2, null);
        super.onDestroy();
    }

    /**
     * Resets to page 1 and reloads, for example after an assessment is saved elsewhere.
     */
    @Subscribe(code = 1008)
    public final void refreshAssessmentList() {
        page = 1;
        loadAssessList();
    }

    /**
     * Lazily created map from view id to view, shared by every findCachedView call.
     */
    private HashMap viewCache;

    /**
     * On the first lookup of an id, findViewById runs and its result is stored; later lookups
     * return the stored view. If the stored value is null, the lookup runs again.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
