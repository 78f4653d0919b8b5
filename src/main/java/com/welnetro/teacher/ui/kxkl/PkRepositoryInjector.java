/*
 * Sets the TeacherApi that the fetch methods of PkRepository require.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;

public final class PkRepositoryInjector {
    public static void setApi(PkRepository instance, TeacherApi api) {
        instance.api = api;
    }
}
