/*
 * Sets the factory and TeacherApi fields that GrowUpFragment reads, which throw if left unset.
 */
package com.welnetro.teacher.ui.grow;

import androidx.lifecycle.ViewModelProvider;

import unnamed.TeacherApi;

public final class GrowUpFragmentMembersInjector {
   public static void injectViewModelFactory(GrowUpFragment instance, ViewModelProvider.Factory factory) {
      instance.viewModelFactory = factory;
   }

   public static void injectApi(GrowUpFragment instance, TeacherApi api) {
      instance.api = api;
   }
}
