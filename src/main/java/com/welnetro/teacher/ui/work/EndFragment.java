/*
 * Shows a titled end page whose back arrow removes this fragment through the hosting activity's
 * support fragment manager. The title is read from the "title" argument. Views are found through
 * an id cache that is emptied when the view is destroyed, so a new view hierarchy starts with
 * fresh lookups.
 */
package com.welnetro.teacher.ui.work;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.welnetro.teacher.R;

import java.util.HashMap;

public final class EndFragment extends Fragment {
    /**
     * Caches views by id for the current view hierarchy only; onDestroyView clears it.
     */
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_end, container, false);
        return view;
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
     * With no root view this returns null and stores nothing; a failed findViewById result is
     * cached as null and retried on the next call.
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
                FragmentActivity activity = EndFragment.this.getActivity();
                FragmentManager manager;
                if (activity != null) {
                    manager = activity.getSupportFragmentManager();
                } else {
                    manager = null;
                }

                // The removal is not added to the back stack, so back navigation will not restore
                // this fragment.
                manager.beginTransaction().remove(EndFragment.this).commit();
            }
        });
    }
}
