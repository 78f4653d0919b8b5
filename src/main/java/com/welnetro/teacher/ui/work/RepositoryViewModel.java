/*
 * ViewModel that holds a PapersRepository and reports that repository's runtime class name.
 */
package com.welnetro.teacher.ui.work;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PapersRepository;

public final class RepositoryViewModel extends ViewModel {

    public PapersRepository repository;

    public final String getRepositoryName() {
        // If the repository was never set, this throws an uninitialized-property exception.
        // Otherwise it returns the simple name of the object's actual class, which may be a
        // subclass.
        if (this.repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        return this.repository.getClass().getSimpleName();
    }
}
