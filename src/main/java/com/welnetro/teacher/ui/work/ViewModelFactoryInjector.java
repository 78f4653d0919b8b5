/*
 * Single static setter that writes a ViewModelProvider.Factory into PapersTaskListFragment's
 * viewModelFactory field.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactoryInjector {
    public static void injectFactory(PapersTaskListFragment papersTaskListFragment, ViewModelProvider.Factory factory) {
        papersTaskListFragment.viewModelFactory = factory;
    }
}
