/*
 * Screen that hosts class management. It sets a primary-colored toolbar and a fixed title, makes
 * the toolbar's navigation icon act as back, and places a ClassListFragment in R.id.container.
 * That fragment pushes student lists into the same container on the back stack, so back steps from
 * a student list to the class list before leaving. findCachedView caches activity views by id.
 */
package com.welnetro.teacher.ui.inner;

import android.view.View;

import com.welnetro.teacher.R;

import java.util.HashMap;

import unnamed.BaseActivity;

public final class ClassManagerActivity extends BaseActivity {
    private HashMap viewCache;

    @Override // unnamed.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_class_manager;
    }

    @Override // unnamed.BaseActivity
    protected void initToolbar() {
        getToolbar().setBackgroundResource(R.color.colorPrimary);
    }

    @Override  // unnamed.BaseActivity
    protected void initContent() {
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                ClassManagerActivity.this.onBackPressed();
            }
        });
        // Replaces whatever the container holds with a fresh class list; commit runs the change
        // asynchronously, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ClassListFragment()).commit();
    }

    @Override // unnamed.BaseActivity
    public String getTitleText() {
        return "班级管理";
    }

    /**
     * Lazily creates the cache and looks the id up in the activity's views on a miss. Null results
     * are stored as well, so an absent id is searched again on each call.
     */
    @Override // unnamed.BaseActivity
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
