/*
 * Assigns a ViewModel factory to a QuestionFragment's public factory field.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

public final class QuestionFragmentInjector {

    public static void setFactory(QuestionFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
