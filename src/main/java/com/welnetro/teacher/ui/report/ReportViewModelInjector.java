/*
 * Sets the StatisticsRepository that every ReportViewModel load method calls through.
 */
package com.welnetro.teacher.ui.report;

import unnamed.StatisticsRepository;

public final class ReportViewModelInjector {
  public static void setRepository(ReportViewModel instance,
      StatisticsRepository repository) {
    instance.repository = repository;
  }
}
