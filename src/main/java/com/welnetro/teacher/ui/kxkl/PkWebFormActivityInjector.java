/*
 * Assigns a TeacherApi to the api field of a PkWebFormActivity.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;

public final class PkWebFormActivityInjector {
    public static void setApi(PkWebFormActivity instance, TeacherApi api) {
        instance.api = api;
    }
}
