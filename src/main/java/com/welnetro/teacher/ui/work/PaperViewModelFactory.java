/*
 * Factory for QuestionViewModel: get() and newInstance() both build a new object with no
 * arguments, so no instance is cached or shared.
 */
package com.welnetro.teacher.ui.work;

import dagger.internal.Factory;

public final class PaperViewModelFactory implements Factory<QuestionViewModel> {
    @Override
    public QuestionViewModel get() {
        return new QuestionViewModel();
    }

    public static QuestionViewModel newInstance() {
        return new QuestionViewModel();
    }
}
