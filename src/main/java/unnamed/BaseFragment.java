package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that show the layout getLayoutId: once it is created, bindViews,
 * initViews and then the listener hooks run.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    protected void bindViews(View view) {
    }

    protected void initViews(Activity activity) {
    }

    protected void initListeners() {
    }

    protected void setupListeners() {
    }

    // The subclasses' view caches, emptied by them in onDestroyView.

    public void clearViewCache() {
    }

    public void clearCachedViews() {
    }

    public void _$_clearFindViewByIdCache() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initViews(requireActivity());
        initListeners();
        setupListeners();
    }
}
