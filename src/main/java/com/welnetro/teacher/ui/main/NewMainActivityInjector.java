/*
 * A static setter that writes the given ViewModel factory into NewMainActivity's viewModelFactory
 * field.
 */
package com.welnetro.teacher.ui.main;

import androidx.lifecycle.ViewModelProvider;

public final class NewMainActivityInjector {
   public static void injectViewModelFactory(NewMainActivity activity, ViewModelProvider.Factory viewModelFactory) {
      activity.viewModelFactory = viewModelFactory;
   }
}
