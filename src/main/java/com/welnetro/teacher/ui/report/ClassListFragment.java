/*
 * Shows the current teacher's class roles in a RecyclerView and switches a PageLoadView between
 * loading, content, empty and error states. initData adds item spacing and starts the first load.
 * ClassListObserver receives the result and fills the list, and its retry path calls back through
 * reloadClasses. Views are looked up once, cached by id, and the cache is cleared in
 * onDestroyView.
 */
package com.welnetro.teacher.ui.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.app.BaseFragment;
import com.welnetro.teacher.widget.PageLoadView;

import java.util.HashMap;

import unnamed.PrefsHelper;
import com.welnetro.teacher.widget.SpacingItemDecoration;
import unnamed.TeacherApi;

public final class ClassListFragment extends BaseFragment {
    public TeacherApi reportApi;
    private HashMap viewCache;

    /**
     * Static entry point that lets RetryAction rerun the private loadClasses.
     */
    public static final void reloadClasses(ClassListFragment fragment) {
        fragment.loadClasses();
    }

    private final void loadClasses() {
        ((PageLoadView) findCachedViewById(ResourceIds.page_load)).showLoading();
        // The response is observed with the fragment as lifecycle owner. The loading state set
        // above stays until the observer replaces it.
        reportApi.getTeacherRoles(PrefsHelper.getTeacherId()).observe(this, new ClassListObserver<>(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here keeps views from the destroyed hierarchy from being returned
        // after the view is recreated.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater != null ? inflater.inflate(R.layout.fragment_class, container, false) : null;
    }

    @Override
    public void initData(Bundle bundle) {
        ((RecyclerView) findCachedViewById(ResourceIds.recyclerView)).addItemDecoration(new SpacingItemDecoration(0));
        loadClasses();
    }

    /**
     * Returns null before the fragment view exists. A null lookup result is stored, but the next
     * call treats it as a miss and searches again.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
