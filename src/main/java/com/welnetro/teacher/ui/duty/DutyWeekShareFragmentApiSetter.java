/*
 * Assigns the given TeacherApi to the public api field of a DutyWeekShareFragment, replacing any
 * earlier value.
 */
package com.welnetro.teacher.ui.duty;

import unnamed.TeacherApi;

/**
 * Field injector for com.welnetro.teacher.ui.duty.DutyWeekShareFragment
 */
public final class DutyWeekShareFragmentApiSetter {
  public static void setApi(DutyWeekShareFragment target, TeacherApi api) {
    target.api = api;
  }
}
