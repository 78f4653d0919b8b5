/*
 * Static setters that write the TeacherApi and the ViewModel factory into HomeFragment's public
 * fields; initData throws if either is still unset.
 */
package com.welnetro.teacher.ui.main;

import androidx.lifecycle.ViewModelProvider;

import unnamed.TeacherApi;

public final class MainFragmentInjector {
   public static void injectApi(HomeFragment fragment, TeacherApi api) {
      fragment.api = api;
   }

   public static void injectViewModelFactory(HomeFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
