/*
 * Decides whether some fragment consumes a back press before the activity's default handling runs.
 * handleBackPress starts from an activity's fragment manager, and isChildHandlingBack starts from
 * a fragment's child manager. Both use hasBackHandlingFragment, which asks each fragment in turn.
 * Because BaseFragment answers through isChildHandlingBack, the check descends through nested
 * child fragments.
 */
package com.welnetro.teacher.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class BackPressHelper {
    public static final BackPressHelper INSTANCE;

    private BackPressHelper(){
    }

    private final boolean hasBackHandlingFragment(FragmentManager fragmentManager){
        for (Fragment fragment : fragmentManager.getFragments()) {
            BackPressHelper helper = INSTANCE;
            Intrinsics.checkNotNullExpressionValue(fragment, "it");
            // Stops at the first fragment that consumes the press, so fragments after it are never
            // asked.
            if (helper.isFragmentHandlingBack(fragment)) {
                return true;
            }
        }

        return false;
    }

    private final boolean isFragmentHandlingBack(Fragment fragment){
        boolean handling = false;
        // Hidden or detached fragments and fragments that are not BackPressable count as not
        // handling, even if they have children.
        if (fragment.isVisible() && fragment.isAdded()) {
            BackPressable backPressable = fragment instanceof BackPressable ? (BackPressable) fragment : null;
            if (backPressable != null ? backPressable.handleBackPress() : false) {
                handling = true;
            }
        }

        return handling;
    }

    public final boolean isChildHandlingBack(Fragment fragment){
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "fragment.childFragmentManager");
        return this.hasBackHandlingFragment(fragmentManager);
    }

    /**
     * A true result makes BaseActivity.onBackPressed skip the default back behavior.
     */
    public final boolean handleBackPress(FragmentActivity activity){
        Intrinsics.checkNotNullParameter(activity, "activity");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "activity.supportFragmentManager");
        return this.hasBackHandlingFragment(fragmentManager);
    }

    static {
        BackPressHelper helper = new BackPressHelper();
        INSTANCE = helper;
    }
}
