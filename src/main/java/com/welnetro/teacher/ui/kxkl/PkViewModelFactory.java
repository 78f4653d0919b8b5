/*
 * Supplies a new PkViewModel on every get() call; its repo stays unset until
 * PkViewModelInjector.setRepository runs.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.jz0;

public final class PkViewModelFactory implements jz0<PkViewModel> {

    public static PkViewModel newInstance() {
        return new PkViewModel();
    }

    @Override
    public PkViewModel get() {
        return newInstance();
    }
}
