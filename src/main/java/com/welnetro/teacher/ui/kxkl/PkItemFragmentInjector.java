/*
 * Assigns the public viewModelFactory of a PkItemFragment, which initData needs before it can
 * obtain its PkViewModel.
 */
package com.welnetro.teacher.ui.kxkl;

import androidx.lifecycle.ViewModelProvider;

public final class PkItemFragmentInjector {
    public static void setViewModelFactory(PkItemFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
