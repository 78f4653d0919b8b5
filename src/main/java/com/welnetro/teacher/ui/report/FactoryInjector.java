/*
 * Assigns the view-model factory on a PaperListFragment; it must run before that fragment's
 * initData.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryInjector {
    public static void setViewModelFactory(PaperListFragment $this$viewModelFactory, ViewModelProvider.Factory factory) {
        $this$viewModelFactory.factory = factory;
    }
}
