/*
 * Factory for SubjectViewModel: get() and newInstance() each return a new instance with no
 * arguments. subjectDao is still unset, and injection must assign it afterwards.
 */
package com.welnetro.teacher.ui.work;

import dagger.internal.Factory;

public final class SubjectViewModelFactory implements Factory<SubjectViewModel> {
    @Override
    public SubjectViewModel get() {
        return new SubjectViewModel();
    }

    public static SubjectViewModel newInstance() {
        return new SubjectViewModel();
    }
}
