/*
 * Hands a ViewModelProvider.Factory to a ScoreStatisticsFragment by writing its factory field
 * directly.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.ViewModelProvider;

public final class ReportGroupInjector {
  public static void setViewModelFactory(ScoreStatisticsFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
