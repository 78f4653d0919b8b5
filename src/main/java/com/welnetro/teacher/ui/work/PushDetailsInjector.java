/*
 * Assigns a ViewModel factory and a SubjectViewModel filter to a PushDetailsActivity by writing
 * its fields directly.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

public final class PushDetailsInjector {

    public static void injectFactory(PushDetailsActivity target, ViewModelProvider.Factory value) {
        target.factory = value;
    }

    public static void injectCallback(PushDetailsActivity target, SubjectViewModel.Filter value) {
        target.filter = value;
    }
}
