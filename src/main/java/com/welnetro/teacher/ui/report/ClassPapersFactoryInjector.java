/*
 * Sets the ViewModelProvider.Factory that ClassPapersActivity keeps in its viewModelFactory field.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.ViewModelProvider;

public final class ClassPapersFactoryInjector {
    public static void setFactory(ClassPapersActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
}
