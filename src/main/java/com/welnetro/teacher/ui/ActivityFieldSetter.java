/*
 * Stores the given gr instance in the target activity's dispatchingFragmentInjector field,
 * replacing any earlier value.
 */
package com.welnetro.teacher.ui;

import unnamed.gr;

public final class ActivityFieldSetter {
    public static void setActivityField(FragmentActivity target, gr fragmentInjector) {
        target.dispatchingFragmentInjector = fragmentInjector;
    }
}
