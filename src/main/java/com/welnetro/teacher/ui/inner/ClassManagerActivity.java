package com.welnetro.teacher.ui.inner;

import android.view.View;

import com.welnetro.teacher.R;

import java.util.HashMap;

import com.welnetro.teacher.app.BaseActivity;

/**
 * Hosts ClassListFragment in R.id.container under a colored toolbar.
 */
public final class ClassManagerActivity extends BaseActivity {
    private HashMap viewCache;

    @Override // com.welnetro.teacher.app.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_class_manager;
    }

    @Override // com.welnetro.teacher.app.BaseActivity
    protected void initToolbar() {
        getToolbar().setBackgroundResource(R.color.colorPrimary);
    }

    @Override  // com.welnetro.teacher.app.BaseActivity
    protected void initContent() {
        // The toolbar's navigation icon acts exactly like the system back key.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ClassManagerActivity.this.onBackPressed();
            }
        });
        // This adds a new ClassListFragment each time initContent runs.
        getSupportFragmentManager().l().s(R.id.container, new ClassListFragment()).j();
    }

    @Override // com.welnetro.teacher.app.BaseActivity
    public String getTitleText() {
        return "班级管理";
    }

    @Override // com.welnetro.teacher.app.BaseActivity
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
