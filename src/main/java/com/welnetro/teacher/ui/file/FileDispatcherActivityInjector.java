package com.welnetro.teacher.ui.file;

import unnamed.TeacherApi;

public final class FileDispatcherActivityInjector {

    /**
     * Assigns the given api to the target's api field.
     */
    public static void injectApi(FileDispatcherActivity target, TeacherApi api) {
        target.api = api;
    }
}
