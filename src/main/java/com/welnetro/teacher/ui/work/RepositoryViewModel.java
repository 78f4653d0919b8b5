package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModel;

import unnamed.Intrinsics;
import unnamed.Repository;

public final class RepositoryViewModel extends ViewModel {

    public Repository repository;

    /**
     * Throws when repository has not been injected.
     */
    public final String getRepositoryName() {
        if (this.repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        throw null;
    }
}
