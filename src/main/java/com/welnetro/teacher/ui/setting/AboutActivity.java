/*
 * Shows the about screen. The toolbar's navigation button goes back, a tap on the about layout
 * passes this activity, PrivacyPolicyActivity and an empty e51 array to ro1.c, and the version
 * text is set from qo.j(). Every view is fetched through findCachedViewById, so lookups in
 * initData and afterInit need the layout that initView sets.
 */
package com.welnetro.teacher.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseActivity;

import java.util.HashMap;

import unnamed.e51;
import unnamed.qo;
import unnamed.ro1;

public final class AboutActivity extends BaseActivity {
    /**
     * Maps each boxed view id to its view. It stays null until the first lookup creates it.
     */
    private HashMap cachedViews;

    @Override
    public void afterInit() {
        ((Toolbar) this.findCachedViewById(ResourceIds.toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                AboutActivity.this.onBackPressed();
            }
        });
        ((LinearLayout) this.findCachedViewById(ResourceIds.aboutLayout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ro1.c(AboutActivity.this, PrivacyPolicyActivity.class, new e51[0]);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView versionView = (TextView) this.findCachedViewById(ResourceIds.aboutVersion);
        versionView.setText(qo.j());
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_about);
    }

    // Looks up a view by id once and caches it for later calls.
    public View findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        // A missing view is stored as null, so the next get finds nothing and findViewById runs
        // again on every call instead of the result being cached.
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }
}
