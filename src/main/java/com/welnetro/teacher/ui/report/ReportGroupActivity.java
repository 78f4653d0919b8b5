/*
 * Shows one of three report screens in a single container, chosen by the intent's report_type,
 * which defaults to 1. initData sets the title text and picks the fragment, then replaceFragment
 * commits it into mContainer. Any other type returns early, so the container stays empty and the
 * title is unchanged.
 */
package com.welnetro.teacher.ui.report;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.ui.FlowerRankFragment;
import com.welnetro.teacher.ui.ReportTaskFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ReportGroupActivity extends BaseActivity {

    private HashMap viewCache;

    @Override
    public void afterInit() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Type 1 gives ClassListFragment, 2 gives FlowerRankFragment and 3 gives
        // ReportTaskFragment, e.g. report_type 2 sets the second title and shows
        // FlowerRankFragment.
        int reportType = this.getIntent().getIntExtra("report_type", 1);
        Fragment fragment;
        switch (reportType) {
            case 1:
                TextView titleView = (TextView) this.findCachedView(ResourceIds.text_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "text_title");
                titleView.setText("学生作业");
                fragment = new ClassListFragment();
                break;
            case 2:
                titleView = (TextView) this.findCachedView(ResourceIds.text_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "text_title");
                titleView.setText("小红花统计");
                fragment = (Fragment) (new FlowerRankFragment());
                break;
            case 3:
                titleView = (TextView) this.findCachedView(ResourceIds.text_title);
                Intrinsics.checkNotNullExpressionValue(titleView, "text_title");
                titleView.setText("多科或多套作业统计");
                fragment = (Fragment) (new ReportTaskFragment());
                break;
            default:
                return;
        }

        this.replaceFragment(fragment);
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_report_group);
    }

    private final void replaceFragment(Fragment fragment) {
        // replace removes any fragment already in mContainer before adding this one, and commit
        // schedules the change instead of running it at once.
        this.getSupportFragmentManager().beginTransaction().replace(R.id.mContainer, fragment).commit();
    }

    // Looks up a view by id and caches it
    public View findCachedView(int id) {
        // Created on the first lookup; after that, each id is found once and reused, including a
        // stored null.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
