/*
 * Drives a screen that sends one file, whose id comes from the launching intent's "fileId" extra,
 * to classes the teacher picks. initData binds the class list and starts the school load, which
 * preselects the first school. Bottom sheets let the user pick a school and a grade, and once both
 * ids are set the class list is fetched for that pair. Submit checks school, grade and checked
 * classes in that order and then calls distributeFile. Shared state is the two selected ids, where
 * -1 means unset, plus the label texts, and the load subscriptions are disposed in onDestroy.
 */
package com.welnetro.teacher.ui.file;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.vo.entity.Grade;
import com.welnetro.teacher.vo.entity.School;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.xiaofu.lib_base_xiaofu.fancy.FancyButton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.GradeAdapter;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Lambda;
import kotlin.LazyKt;
import kotlin.Lazy;
import unnamed.Logger;
import unnamed.PushClassAdapter;
import unnamed.SchoolAdapter;
import io.reactivex.schedulers.Schedulers;
import com.welnetro.teacher.widget.SpacingItemDecoration;
import unnamed.TeacherApi;
import kotlin.Unit;

public final class DispatcherActivity extends BaseActivity {
    /**
     * Holds the Disposables of the school and class loads so that onDestroy can dispose all of
     * them at once.
     */
    private final ArrayList<Disposable> subscriptions;
    /**
     * Yields the "fileId" intent extra as a boxed int, read only on the first getValue call.
     */
    private final Lazy fileIdLazy;
    private final SchoolAdapter schoolAdapter;
    private final GradeAdapter gradeAdapter;
    private final PushClassAdapter classAdapter;
    /**
     * -1 means no school is chosen yet; set by the first loaded school or by a pick in the school
     * sheet, and checked by loadClasses, submitDispatch and both item listeners.
     */
    private int selectedSchoolId;
    /**
     * -1 means no grade is chosen yet; set only by a pick in the grade sheet.
     */
    private int selectedGradeId;
    /**
     * Both bottom sheets are built on the first tap that shows them, not when the activity is
     * created.
     */
    private final Lazy schoolDialogLazy;
    private final Lazy gradeDialogLazy;
    public TeacherApi api;
    /**
     * Lazily created map from view id to the view found for it, used only by findViewCached.
     */
    private HashMap _$_findViewCache;

    public DispatcherActivity() {
        this.subscriptions = new ArrayList();
        final class FileIdProvider extends Lambda implements Function0 {
            FileIdProvider() {
                super(0);
            }

            /**
             * Falls back to 0 when the intent carries no "fileId" extra.
             */
            public final int readFileId() {
                return DispatcherActivity.this.getIntent().getIntExtra("fileId", 0);
            }

            @Override
            public Object invoke() {
                return readFileId();
            }
        }
        // The lazy delays getIntent until first use instead of calling it during construction.
        this.fileIdLazy = LazyKt.lazy(new FileIdProvider());
        this.schoolAdapter = new SchoolAdapter();
        this.gradeAdapter = new GradeAdapter();
        this.classAdapter = new PushClassAdapter();
        this.selectedSchoolId = -1;
        this.selectedGradeId = -1;
        final class SchoolSheetFactory extends Lambda implements Function0<BottomSheetDialog> {
            SchoolSheetFactory() {
                super(0);
            }

            @Override
            public final BottomSheetDialog invoke() {
                // The sheet's list is bound to the shared schoolAdapter, so data set later through
                // setNewData shows up without rebuilding the dialog; clicks on it are handled by
                // the listener set in afterInit.
                BottomSheetDialog dialog = new BottomSheetDialog(DispatcherActivity.this);
                RecyclerView view = new RecyclerView(DispatcherActivity.this);
                view.setLayoutManager(new LinearLayoutManager(DispatcherActivity.this));
                view.setAdapter(DispatcherActivity.this.schoolAdapter);
                view.addItemDecoration(new SpacingItemDecoration(0));
                dialog.setContentView(view);
                return dialog;
            }
        }
        this.schoolDialogLazy = LazyKt.lazy(new SchoolSheetFactory());
        final class GradeSheetFactory extends Lambda implements Function0<BottomSheetDialog> {
            GradeSheetFactory() {
                super(0);
            }

            @Override
            public final BottomSheetDialog invoke() {
                // Same layout as the school sheet, but bound to gradeAdapter, whose click listener
                // sets selectedGradeId.
                BottomSheetDialog dialog = new BottomSheetDialog(DispatcherActivity.this);
                RecyclerView view = new RecyclerView(DispatcherActivity.this);
                view.setLayoutManager(new LinearLayoutManager(DispatcherActivity.this));
                view.setAdapter(DispatcherActivity.this.gradeAdapter);
                view.addItemDecoration(new SpacingItemDecoration(0));
                dialog.setContentView(view);
                return dialog;
            }
        }
        this.gradeDialogLazy = LazyKt.lazy(new GradeSheetFactory());
    }

    private final BottomSheetDialog getSchoolDialog() {
        return (BottomSheetDialog) schoolDialogLazy.getValue();
    }

    /**
     * Sets the title from the "title" extra, using an empty string when it is missing, then
     * fetches schools on the io scheduler and handles the result on the main thread.
     */
    private final void loadSchools() {
        TextView view = (TextView) findViewCached(ResourceIds.tvTitle);
        Intrinsics.checkNotNullExpressionValue(view, "tvTitle");
        String stringExtra = getIntent().getStringExtra("title");
        view.setText(stringExtra == null ? "" : stringExtra);

        TeacherApi api = this.api;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }

        Disposable disposable = TeacherApi.ApiDefaults.getSchool(api, null, 1, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<? extends List<School>>>() {
            @Override
            public final void accept(ApiResponse<? extends List<School>> response) {
                // Replaces the school sheet's items with the fetched list.
                schoolAdapter.setNewData(response.getData());
                // Only a non-empty list preselects anything: for schools [A id 5, B id 7] the
                // label becomes A and selectedSchoolId becomes 5, while an empty list leaves both
                // untouched. No class load starts here, because the grade is still unset.
                if (!((Collection<School>) response.getData()).isEmpty()) {
                    TextView view = (TextView) findViewCached(ResourceIds.tv_select_school);
                    Intrinsics.checkNotNullExpressionValue(view, "tv_select_school");
                    view.setText(response.getData().get(0).getSchoolName());
                    selectedSchoolId = response.getData().get(0).getSchoolId();
                }
            }
        }, SchoolLoadErrorConsumer.INSTANCE);
        this.subscriptions.add(disposable);
    }

    /**
     * Each failed check shows one message and returns, so at most one message appears and no
     * request is sent until all three checks pass.
     */
    private final void submitDispatch() {
        TextView view = (TextView) findViewCached(ResourceIds.tv_select_school);
        Intrinsics.checkNotNullExpressionValue(view, "tv_select_school");
        // The label is compared with the placeholder text as well as the id, so either one still
        // showing "unset" blocks the request.
        if (Intrinsics.areEqual(view.getText().toString(), "请选择") || this.selectedSchoolId == -1) {
            Logger.show("你没有指定学校，无法进行任何操作");
            return;
        }
        TextView view1 = (TextView) findViewCached(ResourceIds.tv_select_grade);
        Intrinsics.checkNotNullExpressionValue(view1, "tv_select_grade");
        if (Intrinsics.areEqual(view1.getText().toString(), "请选择") || this.selectedGradeId == -1) {
            Logger.show("请先选择年级");
            return;
        }

        // The checked class ids come as a single string from classAdapter; an empty string counts
        // as no class chosen.
        String ids = classAdapter.getCheckedIdsString();
        if (TextUtils.isEmpty(ids)) {
            Logger.show("请至少选择一个班");
            return;
        }

        TeacherApi api = this.api;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }

        // subscribe with a SingleObserver returns nothing, so this request is not added to
        // subscriptions; DispatchResultObserver shows the outcome on the main thread.
        api.distributeFile(getFileId(), ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchResultObserver());
    }

    /**
     * Repeats the id checks that the item listeners already make, so a direct call without both
     * ids shows a message instead of sending a request.
     */
    private final void loadClasses() {
        if (this.selectedSchoolId == -1) {
            Logger.show("请先选择学校");
            return;
        }

        if (this.selectedGradeId == -1) {
            Logger.show("请先选择年级");
            return;
        }

        TeacherApi api = this.api;
        if (api == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        Disposable disposable = TeacherApi.ApiDefaults.getClassTeams(api, this.selectedSchoolId, this.selectedGradeId, null, 4, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ApiResponse<? extends List<com.welnetro.teacher.vo.entity.Class>>>() {
            @Override
            public final void accept(ApiResponse<? extends List<com.welnetro.teacher.vo.entity.Class>> response) {
                // Replaces the whole class list with the response for the current school and grade
                // pair.
                classAdapter.setNewData(response.getData());
            }
        }, ClassLoadErrorConsumer.INSTANCE);
        this.subscriptions.add(disposable);
    }

    private final int getFileId() {
        // Unboxes the lazily read extra, so a missing extra yields 0.
        return ((Number) this.fileIdLazy.getValue()).intValue();
    }

    private final BottomSheetDialog getGradeDialog() {
        return (BottomSheetDialog) this.gradeDialogLazy.getValue();
    }

    /**
     * Wires the toolbar back arrow, the two sheet openers, the item pick handlers, the
     * checked-count label and the submit button.
     */
    @Override
    public void afterInit() {
        ((Toolbar) this.findViewCached(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        ((LinearLayout) this.findViewCached(ResourceIds.ll_select_school)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getSchoolDialog().show();
            }
        });
        ((LinearLayout) this.findViewCached(ResourceIds.ll_select_grade)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                getGradeDialog().show();
            }
        });
        this.schoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                // getItem can return null, and a null item is ignored.
                final School school = DispatcherActivity.this.schoolAdapter.getItem(position);
                if (school == null) return;

                Intrinsics.checkNotNullExpressionValue(school, "mSchoolAdapter.getItem(p\u2026rn@setOnItemClickListener");

                TextView view1 = (TextView) findViewCached(ResourceIds.tv_select_school);
                Intrinsics.checkNotNullExpressionValue(view1, "tv_select_school");
                // Matching is by name, not id: picking the school already shown returns before
                // dismiss, so the sheet stays open and no reload happens.
                if (Intrinsics.areEqual(view1.getText().toString(), school.getSchoolName())) return;

                TextView view2 = (TextView) findViewCached(ResourceIds.tv_select_school);
                Intrinsics.checkNotNullExpressionValue(view2, "tv_select_school");
                view2.setText(school.getSchoolName());
                DispatcherActivity.this.selectedSchoolId = school.getSchoolId();
                getSchoolDialog().dismiss();

                TextView view3 = (TextView) findViewCached(ResourceIds.tv_select_class_count);
                Intrinsics.checkNotNullExpressionValue(view3, "tv_select_class_count");
                // The class list is about to change, so the count label goes back to the
                // placeholder.
                view3.setText("请选择");

                // Loads only when both ids are set; for example, a school picked before any grade
                // leaves selectedGradeId at -1 and no request is made.
                if (DispatcherActivity.this.selectedSchoolId != -1 && DispatcherActivity.this.selectedGradeId != -1) {
                    loadClasses();
                }
            }
        });
        this.gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
                // Mirrors the school handler, but updates the grade label and selectedGradeId.
                final Grade grade = DispatcherActivity.this.gradeAdapter.getItem(position);
                if (grade == null) return;

                Intrinsics.checkNotNullExpressionValue(grade, "mGradeAdapter.getItem(po\u2026rn@setOnItemClickListener");
                TextView view1 = (TextView) findViewCached(ResourceIds.tv_select_grade);
                Intrinsics.checkNotNullExpressionValue(view1, "tv_select_grade");
                // Picking the grade already shown returns before dismiss, so the sheet stays open.
                if (Intrinsics.areEqual(view1.getText().toString(), grade.getGradeName())) return;

                TextView view2 = (TextView) findViewCached(ResourceIds.tv_select_grade);
                Intrinsics.checkNotNullExpressionValue(view2, "tv_select_grade");
                view2.setText(grade.getGradeName());
                DispatcherActivity.this.selectedGradeId = grade.getGradeId();
                getGradeDialog().dismiss();

                TextView view3 = (TextView) findViewCached(ResourceIds.tv_select_class_count);
                Intrinsics.checkNotNullExpressionValue(view3, "tv_select_class_count");
                view3.setText("请选择");

                // The first grade pick after the school was preselected is what triggers the first
                // class load.
                if (DispatcherActivity.this.selectedSchoolId != -1 && DispatcherActivity.this.selectedGradeId != -1) {
                    loadClasses();
                }
            }
        });

        final class ClassCountListener extends Lambda implements Function1 {
            ClassCountListener() {
                super(1);
            }

            /**
             * Count 0 restores the placeholder; any other count is shown in the label, so 3
             * produces "已选3个班".
             */
            public final void onSelectedCountChanged(int i) {
                if (i == 0) {
                    TextView view = (TextView) findViewCached(ResourceIds.tv_select_class_count);
                    Intrinsics.checkNotNullExpressionValue(view, "tv_select_class_count");
                    view.setText("请选择");
                } else {
                    TextView view = (TextView) findViewCached(ResourceIds.tv_select_class_count);
                    Intrinsics.checkNotNullExpressionValue(view, "tv_select_class_count");
                    view.setText("已选" + i + "个班");
                }
            }

            @Override
            public Object invoke(Object count) {
                onSelectedCountChanged(((Number) count).intValue());
                return Unit.INSTANCE;
            }
        }

        this.classAdapter.setCountListener(new ClassCountListener());
        ((FancyButton) this.findViewCached(ResourceIds.btn_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                submitDispatch();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        // The class list is bound before loadSchools runs, so later class loads only need to
        // replace the adapter data.
        RecyclerView view = (RecyclerView) findViewCached(ResourceIds.rvClass);
        Intrinsics.checkNotNullExpressionValue(view, "rvClass");
        view.setAdapter(this.classAdapter);
        loadSchools();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops pending school or class results from touching views after the screen is
        // destroyed; clearing drops the references.
        for (Disposable d : this.subscriptions) {
            d.dispose();
        }
        this.subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void initView() {
        setContentView(com.welnetro.teacher.R.layout.activity_dispatcher);
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findViewCached(int viewId) {
        // The map is created on first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View v = (View) this._$_findViewCache.get(viewId);
        // A lookup that found nothing stores null, and the next call reads null back and looks the
        // view up again, so a failed lookup is never kept.
        if (v == null) {
            v = findViewById(viewId);
            this._$_findViewCache.put(viewId, v);
        }
        return v;
    }
}
