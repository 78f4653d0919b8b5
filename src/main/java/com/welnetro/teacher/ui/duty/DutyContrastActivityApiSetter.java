/*
 * Assigns the given TeacherApi to the public api field of a DutyContrastActivity, replacing any
 * earlier value.
 */
package com.welnetro.teacher.ui.duty;

import unnamed.TeacherApi;

/**
 * Field injector for com.welnetro.teacher.ui.duty.DutyContrastActivity
 */
public final class DutyContrastActivityApiSetter {
  public static void setApi(DutyContrastActivity target, TeacherApi api) {
    target.api = api;
  }
}
