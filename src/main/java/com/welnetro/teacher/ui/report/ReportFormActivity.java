/*
 * Shows a report for one paper as three tabbed fragment pages and passes the paper's parameters
 * from the intent to a ReportViewModel. initData sets up the pager with ReportPagerAdapter and
 * links the tab row. It then gets the view model through the injected factory and sets its params
 * and paper name. Views come from findCachedView, which caches each lookup in a map.
 */
package com.welnetro.teacher.ui.report;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ReportFormActivity extends BaseActivity {

    /**
     * Assigned in initData; the checks after each read raise Kotlin's uninitialized-property error
     * if it is null.
     */
    private ReportViewModel viewModel;

    /**
     * Must be set before initData runs, which throws an uninitialized-property error if it is
     * null.
     */
    public ViewModelProvider.Factory factory;

    private HashMap viewCache;

    @Override
    public void initData(Bundle savedInstanceState) {
        ViewPager viewPager = (ViewPager) this.findCachedView(ResourceIds.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        // With a limit of two on each side and three pages, all three fragments stay alive once
        // created.
        viewPager.setOffscreenPageLimit(2);
        ViewPager pager = (ViewPager) this.findCachedView(ResourceIds.viewPager);
        Intrinsics.checkNotNullExpressionValue(pager, "viewPager");
        pager.setAdapter(new ReportFormActivity.ReportPagerAdapter());
        ((TabLayout) this.findCachedView(ResourceIds.tab_report)).setupWithViewPager((ViewPager) this.findCachedView(ResourceIds.viewPager));
        ViewModelProvider.Factory providerFactory = this.factory;
        if (providerFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("factory");
        }

        // Scoped to this activity, so later calls for this activity get the same instance, such as
        // after a rotation.
        ViewModel provided = new ViewModelProvider(this, providerFactory).get(ReportViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provided, "ViewModelProvider(this, …ortViewModel::class.java)");
        this.viewModel = (ReportViewModel) provided;
        ReportViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Intent values go in as paperId, pushId, type, teamId; the first two default to -1 and
        // the last two to 0.
        model.setParams(this.getIntent().getIntExtra("paperId", -1), this.getIntent().getIntExtra("pushId", -1), this.getIntent().getIntExtra("type", 0), this.getIntent().getIntExtra("teamId", 0));
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        String paperName = this.getIntent().getStringExtra("paperName");
        // String.valueOf turns a missing name into the text "null" instead of passing null.
        model.setPaperName(String.valueOf(paperName));
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        Log.d("report_debug", model.getPaperName());
    }

    @Override
    protected boolean isLayoutFullScreen() {
        return true;
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_report_form);
    }

    // Looks up a view by id and caches it
    public View findCachedView(int id) {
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

    /**
     * Fixed three-page adapter in which getItem makes a new fragment for each position and
     * getPageTitle gives the tab label, with fallbacks for positions outside 0 to 2.
     */
    public final class ReportPagerAdapter extends FragmentPagerAdapter {

        @Override
        public int getCount() {
            // Must match the cases handled in getItem and getPageTitle.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    title = "成绩排行";
                    break;
                case 1:
                    title = "错题率";
                    break;
                case 2:
                    title = "分层统计";
                    break;
                default:
                    title = "Unit";
            }

            return title;
        }

        public ReportPagerAdapter() {
            // Uses the activity's support FragmentManager, so the pages are held by the activity.
            super(ReportFormActivity.this.getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet;
            // out-of-range positions get an empty Fragment.
            Fragment fragment;
            switch (position) {
                case 0:
                    fragment = (Fragment) (new RankingFragment());
                    break;
                case 1:
                    fragment = (Fragment) (new WrongQuestionFragment());
                    break;
                case 2:
                    fragment = (Fragment) (new ScoreStatisticsFragment());
                    break;
                default:
                    fragment = new Fragment();
            }

            return fragment;
        }
    }
}
