/*
 * Gives the lesson name by asking the repository, which must be assigned first.
 */
package com.welnetro.teacher.ui.work;

import android.arch.lifecycle.ViewModel;

import unnamed.LessonRepository;

public final class LessonViewModel extends ViewModel {
    public LessonRepository repository;

    public final String getLessonName() {
        return repository.getName();
    }
}
