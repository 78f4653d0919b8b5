/*
 * Assigns a ViewModel factory and a SubjectViewModel filter to a PaperListFragment by writing its
 * fields directly.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

public final class DetailsInjector {

    public static void injectFactory(PaperListFragment target, ViewModelProvider.Factory value) {
        target.factory = value;
    }

    public static void injectCallback(PaperListFragment target, SubjectViewModel.Filter value) {
        target.filter = value;
    }
}
