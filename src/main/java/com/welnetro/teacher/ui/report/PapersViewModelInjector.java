/*
 * Sets the repository that PapersViewModel needs before loadPapers triggers a page.
 */
package com.welnetro.teacher.ui.report;

import unnamed.PapersRepository;

public final class PapersViewModelInjector {
  public static void setRepository(PapersViewModel instance, PapersRepository repository) {
    instance.repository = repository;
  }
}
