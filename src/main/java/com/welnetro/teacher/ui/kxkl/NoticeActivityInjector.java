/*
 * Assigns the given TeacherApi to a NoticeActivity's api field.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;

public final class NoticeActivityInjector {
    public static void injectApi(NoticeActivity instance, TeacherApi api) {
        instance.api = api;
    }
}
