/*
 * Sets the TeacherApi field on a PkItemDetailsActivity instance.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;

public final class PkItemDetailsInjector {
    public static void setApi(PkItemDetailsActivity activity, TeacherApi api) {
        activity.api = api;
    }
}
