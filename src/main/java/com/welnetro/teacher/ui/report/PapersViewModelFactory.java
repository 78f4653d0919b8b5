/*
 * Supplies a new PapersViewModel on every get call, with no repository set yet.
 */
package com.welnetro.teacher.ui.report;

import unnamed.jz0;

public final class PapersViewModelFactory implements jz0<PapersViewModel> {
  public static PapersViewModel create() {
    return new PapersViewModel();
  }

  @Override
  public PapersViewModel get() {
    return create();
  }
}
