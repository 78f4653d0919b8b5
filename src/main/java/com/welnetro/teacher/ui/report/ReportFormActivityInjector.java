/*
 * Writes a ViewModelProvider.Factory into a ReportFormActivity's factory field, with no checks.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.ViewModelProvider;

public final class ReportFormActivityInjector {
  public static void setViewModelFactory(ReportFormActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
