/*
 * Sets the fragment's TeacherApi, which loadClasses needs before initData runs.
 */
package com.welnetro.teacher.ui.report;

import unnamed.TeacherApi;

public final class ClassListApiInjector {
    public static void setApi(ClassListFragment fragment, TeacherApi api) {
        fragment.reportApi = api;
    }
}
