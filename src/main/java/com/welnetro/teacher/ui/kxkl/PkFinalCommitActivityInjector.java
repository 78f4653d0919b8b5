/*
 * Assigns the given TeacherApi to a PkFinalCommitActivity's api field.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;

public final class PkFinalCommitActivityInjector {
    public static void injectApi(PkFinalCommitActivity instance, TeacherApi api) {
        instance.api = api;
    }
}
