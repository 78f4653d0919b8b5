/*
 * Read-only screen for one saved teacher assessment. initData reads the id from "assess_id_key",
 * attaches both adapters and, for a positive id, requests the details through api. A successful
 * response fills the teacher name, school-year range and term label, groups the config items by
 * type name into AssessConfigGroup rows for configAdapter, and splits the attachment string for
 * attachAdapter. Tapping a group opens AssessActivity with that group and "enable_edit_key" 1;
 * tapping an attachment opens PreviewPhotoActivity with every URL at the tapped position.
 */
package com.welnetro.teacher.ui.grow.assessment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.ui.preview.PreviewPhotoActivity;
import com.welnetro.teacher.vo.entity.AssessConfigGroup;
import com.welnetro.teacher.vo.entity.AssessConfigInfo;
import com.welnetro.teacher.vo.entity.AssessDetailInfo;
import com.welnetro.teacher.vo.entity.AssessRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResponse;
import unnamed.AttachmentAdapter;
import unnamed.BaseQuickAdapter;
import kotlin.collections.CollectionsKt;
import unnamed.ConfigGroupAdapter;
import io.reactivex.disposables.Disposable;
import unnamed.IntentUtils;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.JsonConverter;
import unnamed.Pair;
import unnamed.ResponseObserver;
import kotlin.text.StringsKt;
import unnamed.TeacherApi;
import unnamed.TuplesKt;

public final class AssessmentDetailsActivity extends BaseActivity {
    /**
     * Assigned from outside the class and must be set before initData runs, because
     * loadAssessDetail dereferences it.
     */
    public TeacherApi api;

    /**
     * Stays -1 when the intent carries no id, and only ids above 0 trigger a load.
     */
    private int assessId = -1;
    private final ConfigGroupAdapter configAdapter = new ConfigGroupAdapter();

    private final AttachmentAdapter attachAdapter = new AttachmentAdapter();
    private HashMap viewCache;

    private void loadAssessDetail(int id) {
        api.getAssessDetails(id)
                .d(Schedulers.io())
                .b(AndroidSchedulers.mainThread())
                .a(new ResponseObserver<ApiResponse<AssessDetailInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Intrinsics.checkNotNullParameter(disposable, "d");
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ApiResponse<AssessDetailInfo> apiResponse) {
                        Intrinsics.checkNotNullParameter(apiResponse, "t");
                        if (apiResponse.isSuccess()) {
                            // getData is assumed non-null whenever isSuccess is true.
                            AssessRequest assessInfo = apiResponse.getData().getTeacherEvaluate();

                            TextView teacherNameView = (TextView) getCachedView(ResourceIds.teacher_name);
                            Intrinsics.checkNotNullExpressionValue(teacherNameView, "teacher_name");
                            teacherNameView.setText(assessInfo.getEvlTeacherName());

                            TextView tvSelectGrade = (TextView) getCachedView(ResourceIds.tv_select_grade);
                            Intrinsics.checkNotNullExpressionValue(tvSelectGrade, "tv_select_grade");
                            // Shows the year, a dash and the year plus one, so a year Y shows as
                            // "Y-(Y+1)".
                            tvSelectGrade.setText(assessInfo.getYear() + "-" + (assessInfo.getYear() + 1));
                            Integer term = assessInfo.getTerm();
                            // Only a term of exactly 0 gets the first-term label; any other value,
                            // including null, gets the second-term label.
                            String termKey = (term != null && term.intValue() == 0) ? "上学期" : "下学期";

                            TextView tvSelectTerm = (TextView) getCachedView(ResourceIds.tv_select_term);
                            Intrinsics.checkNotNullExpressionValue(tvSelectTerm, "tv_select_term");
                            tvSelectTerm.setText(termKey);

                            List<AssessConfigGroup> configGroupList = new ArrayList<>();
                            ArrayList list = assessInfo.getTeacherEvaluateJbList();
                            if (list != null) {
                                // Sorting before grouping keeps each group's items in comparator
                                // order; the LinkedHashMap then orders groups by the position of
                                // their first item. Example: sorted A(type X), B(Y), C(X) gives
                                // X:[A, C], then Y:[B].
                                CollectionsKt.sortWith(list, new AssessmentSortComparator());
                            }
                            // With no list, map stays null and configAdapter receives an empty
                            // list.
                            Map map = list != null ? new LinkedHashMap() : null;
                            if (list != null) {
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    Object item = iterator.next();
                                    String str = ((AssessConfigInfo) item).getEvlTypeName();
                                    ArrayList arrayList = (ArrayList) map.get(str);
                                    if (arrayList == null) {
                                        arrayList = new ArrayList();
                                        map.put(str, arrayList);
                                    }
                                    arrayList.add(item);
                                }
                            }
                            if (map != null) {
                                Iterator iterator = map.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry entry = (Map.Entry) iterator.next();
                                    Object key = entry.getKey();
                                    List assessInfos = (List) entry.getValue();
                                    AssessConfigGroup group = new AssessConfigGroup((String) key, assessInfos, 1);
                                    configGroupList.add(group);
                                }
                            }
                            configAdapter.q0(configGroupList);

                            String attachments = assessInfo.getAttachments();
                            // Splits on the literal "|" with no limit, so "a|b" gives ["a", "b"]
                            // and an empty string gives one empty entry; null attachments pass
                            // null to q0.
                            List<String> attachList = attachments != null ? StringsKt.split(attachments, new String[]{"|"}, false, 0) : null;
                            attachAdapter.q0(attachList);
                        } else {
                            // On an unsuccessful response, the server's message is shown as a
                            // toast.
                            Toast toast = Toast.makeText(AssessmentDetailsActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT);
                            toast.show();
                            Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(…         show()\n        }");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        // Any transport or parsing error shows a fixed "failed to get details"
                        // toast.
                        Toast toast = Toast.makeText(AssessmentDetailsActivity.this, "获取详情信息失败", Toast.LENGTH_SHORT);
                        toast.show();
                        Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(…         show()\n        }");
                    }
                });
    }

    @Override
    public void afterInit() {
        View cachedView = getCachedView(ResourceIds.toolbar);
        ((Toolbar) cachedView).setNavigationOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                AssessmentDetailsActivity.this.onBackPressed();
            }
        });
        configAdapter.t0(new BaseQuickAdapter.OnItemClickListener() {
            public final void a(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position indexes the list from configAdapter.x(); that group is
                // turned into a string with JsonConverter.r and passed along with
                // "enable_edit_key" set to 1.
                AssessConfigGroup group = (AssessConfigGroup) AssessmentDetailsActivity.getConfigAdapter(AssessmentDetailsActivity.this).x().get(position);
                Context context = AssessmentDetailsActivity.this;
                Intent intent = IntentUtils.a(context, AssessActivity.class, new Pair[]{TuplesKt.a("data_list_key", new JsonConverter().r(group)), TuplesKt.a("enable_edit_key", Integer.valueOf(1))});
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra yields -1, which skips loading below.
        this.assessId = getIntent().getIntExtra("assess_id_key", -1);

        RecyclerView configRecyclerView = (RecyclerView) getCachedView(ResourceIds.config_recycler_view);
        Intrinsics.checkNotNullExpressionValue(configRecyclerView, "config_recycler_view");
        configRecyclerView.setAdapter(configAdapter);

        RecyclerView attachRecyclerView = (RecyclerView) getCachedView(ResourceIds.add_attach_recycler);
        Intrinsics.checkNotNullExpressionValue(attachRecyclerView, "add_attach_recycler");
        attachRecyclerView.setAdapter(attachAdapter);

        attachAdapter.z0(2);
        attachAdapter.t0(new BaseQuickAdapter.OnItemClickListener() {
            public final void a(BaseQuickAdapter adapter, View view, int position) {
                // Copies every attachment URL into a new list; a null entry makes the check throw.
                // The tapped position is passed so the preview opens at that image.
                ArrayList urlList = new ArrayList();
                List source = AssessmentDetailsActivity.getAttachAdapter(AssessmentDetailsActivity.this).x();

                for (String url : (List<String>) source) {
                    Intrinsics.checkNotNullExpressionValue(url, "url");
                    urlList.add(url);
                }
                PreviewPhotoActivity.start(AssessmentDetailsActivity.this, urlList, position);
            }
        });

        int id = assessId;
        if (id > 0) {
            loadAssessDetail(id);
        }
    }

    @Override
    public void initView() {
        // The views that getCachedView finds exist only after this layout is set.
        setContentView(R.layout.activity_assessment_details);
    }

    /**
     * Unlike the fragment versions, this has no root-view guard; a null from findViewById is
     * stored and looked up again on the next call.
     */
    public View getCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cachedView = (View) viewCache.get(viewId);
        if (cachedView == null) {
            cachedView = findViewById(viewId);
            viewCache.put(viewId, cachedView);
        }
        return cachedView;
    }

    /**
     * Static accessors to the private adapters, used by the click listeners above.
     */
    public static final AttachmentAdapter getAttachAdapter(AssessmentDetailsActivity activity) {
        return activity.attachAdapter;
    }

    public static final ConfigGroupAdapter getConfigAdapter(AssessmentDetailsActivity activity) {
        return activity.configAdapter;
    }
}
