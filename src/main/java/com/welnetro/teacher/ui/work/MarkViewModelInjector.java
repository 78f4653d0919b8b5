/*
 * Writes api and repository straight into a MarkViewModel's public fields; repository must be set
 * before setup runs.
 */
package com.welnetro.teacher.ui.work;

import unnamed.PapersRepository;
import unnamed.TeacherApi;

public final class MarkViewModelInjector {

    public static void setApi(MarkViewModel instance, TeacherApi api) {
        instance.api = api;
    }


    public static void setRepository(MarkViewModel instance, PapersRepository repository) {
        instance.repository = repository;
    }
}
