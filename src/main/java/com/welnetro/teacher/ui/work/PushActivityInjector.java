/*
 * Writes the given api straight into a PushActivity's api field.
 */
package com.welnetro.teacher.ui.work;

import unnamed.TeacherApi;

public final class PushActivityInjector {

    public static void setApi(PushActivity instance, TeacherApi api) {
        instance.api = api;
    }
}
