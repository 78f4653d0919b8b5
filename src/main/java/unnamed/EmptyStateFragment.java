/*
 * Shows a placeholder screen that starts with a loading indicator and, two seconds later, switches
 * to a fixed message. It also sets a title from the "title" argument and wires a menu button that
 * toggles the host's drawer. Views are fetched through findCachedView, which keeps findViewById
 * results in a map keyed by id. onDestroyView empties that map so later lookups never return views
 * from a destroyed layout.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welnetro.teacher.R;
import com.welnetro.teacher.ResourceIds;
import com.welnetro.teacher.ui.MainActivity;
import com.welnetro.teacher.widget.PageLoadView;

import java.util.HashMap;

public final class EmptyStateFragment extends Fragment {
    /**
     * Maps a view id to the view found for it; it is created on first lookup and cleared in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    // Looks up a view by id in the fragment's root view and caches it
    public View findCachedView(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        // A missing entry, or one stored as null, sends the lookup back to the root view.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.getView();
            // Before the view exists or after it is destroyed there is no root, so this returns
            // null and caches nothing.
            if (view == null) {
                return null;
            }
            view = view.findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView textTitle = (TextView) findCachedView(ResourceIds.text_title);
        Bundle arguments = this.getArguments();
        // Without arguments the title text is set to null.
        textTitle.setText(arguments != null ? arguments.getString("title") : null);

        ((ImageView) findCachedView(ResourceIds.img_menu)).setOnClickListener(v -> {
            FragmentActivity activity = EmptyStateFragment.this.getActivity();
            // Only a MainActivity host toggles its drawer; with any other host the tap does
            // nothing.
            MainActivity drawer = activity instanceof MainActivity ? (MainActivity) activity : null;
            if (null != drawer) {
                drawer.toggleDrawer();
            }
        });

        ((PageLoadView) findCachedView(ResourceIds.page_load_view)).showLoading();

        ((PageLoadView) findCachedView(ResourceIds.page_load_view)).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The view is looked up again when the timer fires rather than captured. If the
                // view was destroyed meanwhile, the cache is empty and getView is null, so the
                // message is skipped.
                PageLoadView pageLoadView = (PageLoadView) findCachedView(ResourceIds.page_load_view);
                if (null != pageLoadView) {
                    pageLoadView.showMessage("暂时没有数据");
                }
            }
        }, 2000L);
    }

}
