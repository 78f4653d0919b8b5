/*
 * Assigns the repository that GrowUpViewModel's data methods require.
 */
package com.welnetro.teacher.ui.grow;

public final class GrowUpViewModelMembersInjector {
   public static void injectRepository(GrowUpViewModel instance, GrowUpRepository repository) {
      instance.repository = repository;
   }
}
