/*
 * Sets the ViewModelProvider.Factory that WrongQuestionFragment keeps in its factory field.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.ViewModelProvider;

public final class ReportViewModelFactoryInjector {
    public static void setViewModelFactory(WrongQuestionFragment fragment, ViewModelProvider.Factory factory) {
        fragment.factory = factory;
    }
}
