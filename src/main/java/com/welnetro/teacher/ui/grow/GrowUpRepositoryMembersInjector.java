/*
 * Sets the api and teacherDao fields on a GrowUpRepository after it is constructed.
 */
package com.welnetro.teacher.ui.grow;

import unnamed.TeacherApi;
import unnamed.TeacherDao;

public final class GrowUpRepositoryMembersInjector {
   public static void injectApi(GrowUpRepository instance, TeacherApi api) {
      instance.api = api;
   }

   public static void injectTeacherDao(GrowUpRepository instance, TeacherDao teacherDao) {
      instance.teacherDao = teacherDao;
   }
}
