/*
 * Static setters that write a filter, a TeacherApi service and a ViewModel factory straight into a
 * MyPushActivity's fields. Each one only assigns, so they must run before the activity reads those
 * fields.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModelProvider;

import unnamed.TeacherApi;

public final class MyPushActivityInjector {
    public static void injectFilter(MyPushActivity myPushActivity, SubjectViewModel.Filter filter) {
        myPushActivity.filter = filter;
    }

    public static void injectService(MyPushActivity myPushActivity, TeacherApi teacherApi) {
        myPushActivity.api = teacherApi;
    }

    public static void injectViewModelFactory(MyPushActivity myPushActivity, ViewModelProvider.Factory factory) {
        myPushActivity.factory = factory;
    }
}
