/*
 * Draws a bar chart for one report fetched from TeacherApi, optionally hiding teacher names.
 * initData reads the id and anonymous intent extras, both defaulting to 0, and calls loadReport
 * with the id. The callback turns the report's x-axis strings into bar labels and its y-axis
 * integers into BarEntry points, then passes both lists and the accent color to a BarChartHelper
 * bound to the bar_chart view. The Throwable handler prints the error and shows it in a short
 * toast.
 */
package com.welnetro.teacher.ui.kxkl;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.vo.entity.PkReportInfo;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiResponse;
import unnamed.BarChartHelper;
import unnamed.TeacherApi;
import unnamed.f01;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;

public final class PkWebFormActivity extends BaseActivity {
    public TeacherApi api;

    private HashMap viewCache;

    /**
     * 1 means anonymous; any other value, including the default 0 when the extra is absent, keeps
     * the original labels.
     */
    private int anonymous;

    @Override
    public void initView() {
        setContentView(R.layout.activity_pk_web_form);
    }

    @Override
    public void afterInit() {
        Toolbar toolbar = (Toolbar) getCachedView(ResourceIds.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PkWebFormActivity.this.onBackPressed();
            }
        });
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void initData(Bundle bundle) {
        int intExtra = getIntent().getIntExtra("id", 0);
        this.anonymous = getIntent().getIntExtra("anonymous", 0);
        loadReport(intExtra);
    }

    /**
     * Static accessor through which the anonymous callback class reads the anonymous flag.
     */
    public static final int getAnonymous(PkWebFormActivity pkWebFormActivity) {
        return pkWebFormActivity.anonymous;
    }

    private final void loadReport(int i2) {
        TeacherApi teacherApi = this.api;
        if (teacherApi == null) {
            Intrinsics.throwUninitializedPropertyAccessException("api");
        }
        teacherApi.getPkReport(i2).d(Schedulers.io()).b(AndroidSchedulers.mainThread()).a(new f01() {
            @Override
            public void a(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // The error is printed and shown to the user; the chart stays unpopulated.
                e.printStackTrace();
                // Falls back to toString when getMessage is null, so the toast shows the
                // exception's class name rather than null.
                Toast.makeText(PkWebFormActivity.this, e.getMessage() != null ? e.getMessage() : e.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void b(Object obj) {
                b((ApiResponse) obj);
            }

            public void b(ApiResponse<PkReportInfo> t) {
                Intrinsics.checkNotNullParameter(t, "t");
                // Teacher names are masked when the report is anonymous
                ArrayList arrayList = new ArrayList();
                for (String str : t.getData().getXaxis()) {
                    // The flag is checked per label, so with anonymous set to 1 every label
                    // becomes the same fixed mask string while the number of labels stays
                    // unchanged.
                    if (PkWebFormActivity.getAnonymous(PkWebFormActivity.this) == 1) {
                        str = "*老师";
                    }
                    arrayList.add(str);
                }
                ArrayList arrayList2 = new ArrayList();
                int size = t.getData().getYaxis().size();
                for (int i2 = 0; i2 < size; i2++) {
                    // Each bar's x is its list index and its y the integer value, so a y-axis of
                    // [5, 8] becomes the entries (0, 5) and (1, 8).
                    arrayList2.add(new BarEntry((float) i2, (float) t.getData().getYaxis().get(i2).intValue()));
                }
                new BarChartHelper((BarChart) PkWebFormActivity.this.getCachedView(ResourceIds.bar_chart)).setData(arrayList, arrayList2, androidx.core.content.ContextCompat.getColor(PkWebFormActivity.this, R.color.colorAccent));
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
        View view = (View) this.viewCache.get(Integer.valueOf(i2));
        if (view != null) {
            return view;
        }
        // The result is stored even when findViewById returns null, but the null check above still
        // sends that id back here next time.
        View findViewById = findViewById(i2);
        this.viewCache.put(Integer.valueOf(i2), findViewById);
        return findViewById;
    }
}
