/*
 * Builds PkRepository instances for injection. get() creates a new repository on each call and
 * fills its api from apiProvider.get() through PkRepositoryInjector, so each instance receives the
 * api at creation.
 */
package com.welnetro.teacher.ui.kxkl;

import unnamed.TeacherApi;
import unnamed.jz0;
import unnamed.u41;

public final class PkRepositoryFactory implements jz0<PkRepository> {
    private final u41<TeacherApi> apiProvider;

    public PkRepositoryFactory(u41<TeacherApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static PkRepositoryFactory create(u41<TeacherApi> apiProvider) {
        return new PkRepositoryFactory(apiProvider);
    }

    public static PkRepository newRepository() {
        return new PkRepository();
    }

    @Override
    public PkRepository get() {
        PkRepository instance = newRepository();
        PkRepositoryInjector.setApi(instance, this.apiProvider.get());
        return instance;
    }
}
