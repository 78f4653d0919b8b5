/*
 * Sets the TeacherApi that DispatcherActivity uses for every request.
 */
package com.welnetro.teacher.ui.file;

import unnamed.TeacherApi;

public final class DispatcherActivityInjector {

    public static void injectApi(DispatcherActivity target, TeacherApi api) {
        target.api = api;
    }
}
