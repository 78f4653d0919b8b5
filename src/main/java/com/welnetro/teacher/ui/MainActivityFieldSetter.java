/*
 * Stores the given ViewModelProvider.Factory in the activity's viewModelFactory field, overwriting
 * any earlier value.
 */
package com.welnetro.teacher.ui;

import androidx.lifecycle.ViewModelProvider;

public final class MainActivityFieldSetter {
    public static void bindMainActivityField(MainActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
}
