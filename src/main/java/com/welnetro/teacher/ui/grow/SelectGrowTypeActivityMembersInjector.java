/*
 * Assigns the ViewModelProvider.Factory to SelectGrowTypeActivity's factory field.
 */
package com.welnetro.teacher.ui.grow;

import androidx.lifecycle.ViewModelProvider;

public final class SelectGrowTypeActivityMembersInjector {
   public static void injectViewModelFactory(SelectGrowTypeActivity instance, ViewModelProvider.Factory factory) {
      instance.factory = factory;
   }
}
