/*
 * Single static setter that puts a SubjectDao into SubjectViewModel's subjectDao field.
 */
package com.welnetro.teacher.ui.work;

import unnamed.SubjectDao;

public final class SubjectDaoInjector {
    public static void injectSubjectDao(SubjectViewModel subjectViewModel, SubjectDao subjectDao) {
        subjectViewModel.subjectDao = subjectDao;
    }
}
