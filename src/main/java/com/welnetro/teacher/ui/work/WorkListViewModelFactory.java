/*
 * Returns a new WorkListViewModel from each get() call; its filter and repository are set
 * afterwards by WorkListViewModelInjector.
 */
package com.welnetro.teacher.ui.work;

import unnamed.jz0;

public final class WorkListViewModelFactory implements jz0<WorkListViewModel> {
    public static WorkListViewModel newWorkListViewModel() {
        WorkListViewModel viewModel = new WorkListViewModel();
        return viewModel;
    }

    @Override
    public WorkListViewModel get() {
        return newWorkListViewModel();
    }
}
