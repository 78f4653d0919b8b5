/*
 * Single static setter that puts a PapersRepository into a QuestionViewModel's repository field,
 * with no null check.
 */
package com.welnetro.teacher.ui.work;

import unnamed.PapersRepository;

public final class PaperViewModelInjector {
    public static void injectRepository(QuestionViewModel questionViewModel, PapersRepository papersRepository) {
        questionViewModel.repository = papersRepository;
    }
}
