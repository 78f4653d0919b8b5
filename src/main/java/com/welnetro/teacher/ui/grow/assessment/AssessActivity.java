/*
 * Shows one assessment group as a swipeable set of per-item pages and hands the edited group back
 * to the caller. initData decodes the group from the "data_list_key" extra, builds one fragment
 * per item, totals any values already present and attaches everything to a ViewPager. afterInit
 * keeps the header in step with the selected page and, on commit, rebuilds the group from the
 * fragments and returns it as the result. refreshAllValue runs on bus code 1009 and recomputes the
 * total and the commit button's enabled state. itemList is shared by all three paths, and its
 * order matches the group's item list, so a page position is also an item index.
 */
package com.welnetro.teacher.ui.grow.assessment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;
import com.welnetro.teacher.bus.EventBus;
import com.welnetro.teacher.bus.Subscribe;
import com.welnetro.teacher.vo.entity.AssessConfigGroup;
import com.welnetro.teacher.vo.entity.AssessConfigInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AssessPagerAdapter;
import unnamed.PrefsHelper;
import unnamed.i51;
import kotlin.jvm.internal.Intrinsics;
import unnamed.of0;

public final class AssessActivity extends BaseActivity implements TipsDialogFragment.OnTipsConfirmListener {

    /**
     * Decoded in initData; the page listener and the commit handler both read it, so neither works
     * until initData has set it. On commit its item list is replaced and its status set before it
     * is returned.
     */
    private AssessConfigGroup configGroup;

    /**
     * Passed unchanged to every fragment; the value 1 also hides the commit button, so the screen
     * can then only be left through back.
     */
    private int enableEdit;

    /**
     * Index i holds the fragment for item i of the group's list, because initData adds fragments
     * in list order.
     */
    private final List<AssessBaseFragment> itemList = new ArrayList<>();

    /**
     * Confirming the dialog calls onConfirm, which stores the flag that initData checks, so the
     * dialog stops appearing on later launches.
     */
    private void showTipsDialog() {
        TipsDialogFragment tipsDialog = TipsDialogFragment.FACTORY.create();
        tipsDialog.setListener(this);
        tipsDialog.show(H(), "dialog");
    }

    @Override
    public void afterInit() {
        ((Toolbar) findCachedView(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AssessActivity.this.onBackPressed();
            }
        });
        ((ViewPager) findCachedView(ResourceIds.assessmentViewPager)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting position 2 of a 5-item group shows "3/5".
                TextView textView = (TextView) findCachedView(ResourceIds.assessNumber);
                Intrinsics.checkNotNullExpressionValue(textView, "assess_number");
                textView.setText((position + 1) + "/" + configGroup.getConfigInfoList().size());
                AssessConfigInfo configInfo = configGroup.getConfigInfoList().get(position);
                TextView textView1 = (TextView) findCachedView(ResourceIds.assessName);
                Intrinsics.checkNotNullExpressionValue(textView1, "assess_name");
                textView1.setText(configInfo.getName());
                TextView textView2 = (TextView) findCachedView(ResourceIds.assessRule);
                Intrinsics.checkNotNullExpressionValue(textView2, "assess_rule");
                textView2.setText(configInfo.getRule());
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        ((TextView) findCachedView(ResourceIds.commitButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Reads each fragment's current item in pager order, so whatever the user entered
                // replaces the items that arrived in the intent.
                List<AssessConfigInfo> configInfoList = new ArrayList<>();
                for (AssessBaseFragment item : itemList) {
                    configInfoList.add(item.getConfigInfo());
                }
                configGroup.setConfigInfoList(configInfoList);
                // The status is set before encoding, so the returned group carries it.
                configGroup.setStatus(1);
                Intent intent = new Intent();
                // Returned under the same key it was received with, passed through of0().r just as
                // it was read through of0().i.
                intent.putExtra("data_list_key", new of0().r(configGroup));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void initData(Bundle savedInstanceState) {
        // Shows the tips dialog until onConfirm has saved this flag as true.
        if (!PrefsHelper.getPref("assessment_tips_flag", false)) {
            showTipsDialog();
        }
        // Needed for refreshAllValue to receive code 1009; onDestroy undoes it.
        EventBus.registerWithDefaults(EventBus.INSTANCE, this, null, 2, null);
        enableEdit = getIntent().getIntExtra("enable_edit_key", 0);
        String dataList = getIntent().getStringExtra("data_list_key");
        configGroup = (AssessConfigGroup) new of0().i(dataList, AssessConfigGroup.class);
        TextView textView = (TextView) findCachedView(ResourceIds.toolbarTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "toolbar_title");
        textView.setText(configGroup.getGroupName());
        TextView textView1 = (TextView) findCachedView(ResourceIds.assessNumber);
        Intrinsics.checkNotNullExpressionValue(textView1, "assess_number");
        // Fills the header for item 0 directly, matching the page that setCurrentItem(0) shows
        // below.
        textView1.setText("1/" + configGroup.getConfigInfoList().size());
        AssessConfigInfo configInfo = configGroup.getConfigInfoList().get(0);
        TextView textView2 = (TextView) findCachedView(ResourceIds.assessName);
        Intrinsics.checkNotNullExpressionValue(textView2, "assess_name");
        textView2.setText(configInfo.getName());
        TextView textView3 = (TextView) findCachedView(ResourceIds.assessRule);
        Intrinsics.checkNotNullExpressionValue(textView3, "assess_rule");
        textView3.setText(configInfo.getRule());
        float allScore = 0f;
        int count = 0;
        for (AssessConfigInfo item : configGroup.getConfigInfoList()) {
            // An item with an empty attr gets a free-input fragment; any other item gets a
            // selection fragment.
            if (TextUtils.isEmpty(item.getAttr())) {
                itemList.add(AssessInputFragment.FACTORY.newInstance(item, enableEdit));
            } else {
                itemList.add(AssessSelectFragment.FACTORY.newInstance(item, enableEdit));
            }
            // Only values already present count. For values "3", "4.5" and "", allScore is 7.5 and
            // count is 2 of 3 items, so commit stays disabled.
            if (!TextUtils.isEmpty(item.getValue())) {
                count++;
                allScore = allScore + Float.parseFloat(item.getValue());
            }
            TextView textView4 = (TextView) findCachedView(ResourceIds.commitButton);
            Intrinsics.checkNotNullExpressionValue(textView4, "commit_button");
            // This runs on every pass, but the comparison made after the last item is the one that
            // remains.
            textView4.setEnabled(count == itemList.size());
        }
        AssessPagerAdapter adapter = new AssessPagerAdapter(H(), itemList);
        ViewPager viewPager = (ViewPager) findCachedView(ResourceIds.assessmentViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "assessment_view_pager");
        viewPager.setAdapter(adapter);
        ViewPager viewPager1 = (ViewPager) findCachedView(ResourceIds.assessmentViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager1, "assessment_view_pager");
        // Keeps every other page attached. With 5 items the limit is 4.
        viewPager1.setOffscreenPageLimit(itemList.size() - 1);
        ViewPager viewPager2 = (ViewPager) findCachedView(ResourceIds.assessmentViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "assessment_view_pager");
        viewPager2.setCurrentItem(0);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DIN.ttf");
        TextView textView5 = (TextView) findCachedView(ResourceIds.allPointValue);
        Intrinsics.checkNotNullExpressionValue(textView5, "all_point_value");
        textView5.setTypeface(typeface);
        TextView textView6 = (TextView) findCachedView(ResourceIds.allPointValue);
        Intrinsics.checkNotNullExpressionValue(textView6, "all_point_value");
        textView6.setText(String.valueOf(allScore));
        // When enableEdit is 1, the commit button is hidden and back, which returns
        // RESULT_CANCELED, is the only way out.
        if (enableEdit == 1) {
            TextView textView7 = (TextView) findCachedView(ResourceIds.commitButton);
            Intrinsics.checkNotNullExpressionValue(textView7, "commit_button");
            textView7.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_assess);
    }

    @Override
    public void onBackPressed() {
        // The cancelled result lets the caller tell leaving without committing apart from a
        // commit, which returns RESULT_OK with data.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        EventBus.unregisterWithDefaults(EventBus.INSTANCE, this, null, 2, null);
        super.onDestroy();
    }

    @Override
    public void onConfirm() {
        // Saves the flag that initData reads to decide whether to show the tips dialog.
        PrefsHelper.putPrefs(i51.a("assessment_tips_flag", true));
    }

    /**
     * Recomputes from the fragments' current values rather than the intent data, so it reflects
     * edits in progress. Commit is enabled only when every fragment holds a parsable value: with 4
     * items where one reads "." the count is 3, and the button is disabled.
     */
    @Subscribe(code = 1009)
    public final void refreshAllValue() {
        float allScore = 0f;
        int count = 0;
        for (AssessBaseFragment item : itemList) {
            String str = item.getConfigInfo().getValue();
            if (!TextUtils.isEmpty(str)) {
                try {
                    allScore = allScore + Float.parseFloat(str);
                    count++;
                } catch (NumberFormatException e) {
                    // A partial entry such as "." or "-" is not counted yet.
                }
            }
        }
        TextView textView = (TextView) findCachedView(ResourceIds.allPointValue);
        Intrinsics.checkNotNullExpressionValue(textView, "all_point_value");
        textView.setText(String.valueOf(allScore));
        TextView textView2 = (TextView) findCachedView(ResourceIds.commitButton);
        Intrinsics.checkNotNullExpressionValue(textView2, "commit_button");
        textView2.setEnabled(count == itemList.size());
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
