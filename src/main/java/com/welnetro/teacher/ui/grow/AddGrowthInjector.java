/*
 * Assigns a ViewModel factory and a TeacherApi into the public fields of an AddGrowthActivity,
 * with one static method for each field.
 */
package com.welnetro.teacher.ui.grow;

import androidx.lifecycle.ViewModelProvider;

import unnamed.TeacherApi;

public final class AddGrowthInjector {
    public static void injectFactory(AddGrowthActivity activity, ViewModelProvider.Factory factory) {
        activity.factory = factory;
    }

    public static void injectApi(AddGrowthActivity activity, TeacherApi api) {
        activity.api = api;
    }
}
