/*
 * Assigns the given ViewModelProvider.Factory to the factory field of a PkPageActivity.
 */
package com.welnetro.teacher.ui.kxkl;

import androidx.lifecycle.ViewModelProvider;

public final class PkPageActivityInjector {
    public static void setViewModelFactory(PkPageActivity instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
