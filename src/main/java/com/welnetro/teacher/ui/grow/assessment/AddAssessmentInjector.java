/*
 * Assigns the given TeacherApi to an AddAssessmentActivity's api field from outside it.
 */
package com.welnetro.teacher.ui.grow.assessment;

import unnamed.TeacherApi;

public final class AddAssessmentInjector {
    public static void injectApi(AddAssessmentActivity instance, TeacherApi api) {
        instance.api = api;
    }
}
