/*
 * Returns a fresh ReportViewModel from every get call, with no repository injected yet.
 */
package com.welnetro.teacher.ui.report;

import unnamed.jz0;

public final class ReportViewModelFactory implements jz0<ReportViewModel> {
  public static ReportViewModel create() {
    return new ReportViewModel();
  }

  @Override
  public ReportViewModel get() {
    return create();
  }
}
