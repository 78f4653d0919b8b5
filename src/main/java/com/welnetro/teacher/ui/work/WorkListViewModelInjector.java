/*
 * Writes filter and repository straight into a WorkListViewModel's public fields, with no null
 * checks.
 */
package com.welnetro.teacher.ui.work;

import unnamed.PapersRepository;

public final class WorkListViewModelInjector {
    public static void setFilter(WorkListViewModel instance, SubjectViewModel.Filter filter) {
        instance.filter = filter;
    }

    public static void setRepository(WorkListViewModel instance, PapersRepository repository) {
        instance.repository = repository;
    }
}
