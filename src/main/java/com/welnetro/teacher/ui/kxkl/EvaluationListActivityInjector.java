/*
 * Assigns the given TeacherApi to an EvaluationListActivity's apiService field.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;

public final class EvaluationListActivityInjector {
    public static void injectApi(EvaluationListActivity instance, TeacherApi api) {
        instance.apiService = api;
    }
}
