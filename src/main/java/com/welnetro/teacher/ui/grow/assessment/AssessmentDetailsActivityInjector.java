/*
 * Assigns the supplied TeacherApi to the given AssessmentDetailsActivity's api field.
 */
package com.welnetro.teacher.ui.grow.assessment;

import unnamed.TeacherApi;

public final class AssessmentDetailsActivityInjector {
    public static void inject(AssessmentDetailsActivity assessmentDetailsActivity, TeacherApi teacherApi) {
        assessmentDetailsActivity.api = teacherApi;
    }
}
