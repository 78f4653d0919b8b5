/*
 * Hands a ViewModelProvider.Factory to a RankingFragment by writing it straight into the
 * fragment's factory field.
 */
package com.welnetro.teacher.ui.report;

import androidx.lifecycle.ViewModelProvider;

public final class GroupFactoryInjector {
  public static void setViewModelFactory(RankingFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
