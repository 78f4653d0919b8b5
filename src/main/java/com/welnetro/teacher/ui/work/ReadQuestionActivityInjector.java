/*
 * Single static setter that writes a ViewModelProvider.Factory into ReadQuestionActivity's
 * viewModelFactory field.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

public final class ReadQuestionActivityInjector {
    public static void injectViewModelFactory(ReadQuestionActivity readQuestionActivity, ViewModelProvider.Factory factory) {
        readQuestionActivity.viewModelFactory = factory;
    }
}
