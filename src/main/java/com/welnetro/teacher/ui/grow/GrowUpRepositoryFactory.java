/*
 * Builds GrowUpRepository instances for the jz0 interface it implements, filling both fields from
 * the two u41 providers.
 */
package com.welnetro.teacher.ui.grow;

import unnamed.TeacherApi;
import unnamed.TeacherDao;
import unnamed.jz0;
import unnamed.u41;

public final class GrowUpRepositoryFactory implements jz0<GrowUpRepository> {
   private final u41<TeacherApi> apiProvider;
   private final u41<TeacherDao> teacherDaoProvider;

   @Override
   public GrowUpRepository get() {
      GrowUpRepository instance = newInstance();
      GrowUpRepositoryMembersInjector.injectApi(instance, this.apiProvider.get());
      GrowUpRepositoryMembersInjector.injectTeacherDao(instance, this.teacherDaoProvider.get());
      return instance;
   }

   public GrowUpRepositoryFactory(u41<TeacherApi> apiProvider, u41<TeacherDao> teacherDaoProvider) {
      this.apiProvider = apiProvider;
      this.teacherDaoProvider = teacherDaoProvider;
   }

   public static GrowUpRepositoryFactory create(u41<TeacherApi> apiProvider, u41<TeacherDao> teacherDaoProvider) {
      return new GrowUpRepositoryFactory(apiProvider, teacherDaoProvider);
   }

   /**
    * Returns a bare repository whose api and teacherDao are still null; callers must inject both.
    */
   public static GrowUpRepository newInstance() {
      return new GrowUpRepository();
   }
}
