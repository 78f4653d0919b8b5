/*
 * Stores the given TeacherApi in the AssessmentActivity's api field.
 */
package com.welnetro.teacher.ui.grow.assessment;

import unnamed.TeacherApi;

public final class AssessmentActivityInjector {
    public static void inject(AssessmentActivity assessmentActivity, TeacherApi teacherApi) {
        assessmentActivity.api = teacherApi;
    }
}
