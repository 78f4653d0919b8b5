/*
 * Assigns the given TeacherApi to a PkDetailsActivity's api field.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;

public final class PkDetailsActivityInjector {
    public static void injectApi(PkDetailsActivity instance, TeacherApi api) {
        instance.api = api;
    }
}
