/*
 * Returns a new MarkViewModel from each get() call; its api and repository are still null at that
 * point.
 */
package com.welnetro.teacher.ui.work;

import unnamed.jz0;

public final class MarkViewModelFactory implements jz0<MarkViewModel> {
    public static MarkViewModel newMarkViewModel() {
        MarkViewModel viewModel = new MarkViewModel();
        return viewModel;
    }

    @Override
    public MarkViewModel get() {
        return newMarkViewModel();
    }
}
