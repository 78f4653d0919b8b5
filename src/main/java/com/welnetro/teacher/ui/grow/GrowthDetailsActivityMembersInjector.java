/*
 * Sets the TeacherApi field on a GrowthDetailsActivity.
 */
package com.welnetro.teacher.ui.grow;

import unnamed.TeacherApi;

public final class GrowthDetailsActivityMembersInjector {
   public static void injectApi(GrowthDetailsActivity instance, TeacherApi api) {
      instance.api = api;
   }
}
