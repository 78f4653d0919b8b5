/*
 * Injects the view model factory into a WorkListFragment by setting its public factory field.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryInjector2 {

    public static void injectFactory(WorkListFragment target, ViewModelProvider.Factory arg) {
        target.factory = arg;
    }
}
