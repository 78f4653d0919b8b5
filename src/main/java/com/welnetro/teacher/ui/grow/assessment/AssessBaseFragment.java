/*
 * Abstract base for assessment fragments: each subclass must return its AssessConfigInfo, and a
 * private view map, if one exists, is emptied when the fragment's view is destroyed.
 */
package com.welnetro.teacher.ui.grow.assessment;

import androidx.fragment.app.Fragment;

import com.welnetro.teacher.vo.entity.AssessConfigInfo;

import java.util.HashMap;

public abstract class AssessBaseFragment extends Fragment {
    public abstract AssessConfigInfo getConfigInfo();

    private HashMap viewCache;

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
