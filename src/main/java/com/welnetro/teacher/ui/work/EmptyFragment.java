/*
 * Shows a titled page with a back arrow and a load view that switches from a loading state to an
 * empty state after two seconds. The title comes from the "title" argument. Tapping back replaces
 * the parent manager's framelayout container with an EndFragment and records that on the back
 * stack. Views are looked up through a per-fragment id cache that is cleared when the view is
 * destroyed.
 */
package com.welnetro.teacher.ui.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.R;
import com.welnetro.teacher.widget.PageLoadView;

import java.util.HashMap;

public final class EmptyFragment extends Fragment {
    /**
     * Maps view ids to found views; onDestroyView empties it so a recreated view hierarchy is
     * never served stale views.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns null without caching when there is no root view; an id that findViewById cannot
     * resolve is stored as null and looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView titleView = (TextView) this.findViewCached(R.id.text_title);
        Bundle arguments = this.getArguments();
        String title;
        if (arguments != null) {
            title = arguments.getString("title");
        } else {
            title = null;
        }

        titleView.setText(title);
        ((ImageView) this.findViewCached(R.id.image_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // addToBackStack(null) lets the back button undo the replace and show this
                // fragment again.
                int containerId = R.id.framelayout;
                EndFragment endFragment = new EndFragment();
                EmptyFragment.this.getParentFragmentManager().beginTransaction().replace(containerId, endFragment).addToBackStack(null).commit();
            }
        });
        int loadViewId = R.id.page_load;
        ((PageLoadView) this.findViewCached(loadViewId)).showLoading();
        ((PageLoadView) this.findViewCached(loadViewId)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                PageLoadView loadView = (PageLoadView) EmptyFragment.this.findViewCached(R.id.page_load);
                if (loadView != null) {
                    loadView.showEmpty("暂时没有数据");
                }
            }
        }, 2000L);
    }
}
