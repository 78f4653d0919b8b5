/*
 * Assigns the given TeacherApi to the public api field of a DutyWeekFlagFragment, replacing any
 * earlier value.
 */
package com.welnetro.teacher.ui.duty;

import unnamed.TeacherApi;

/**
 * Field injector for com.welnetro.teacher.ui.duty.DutyWeekFlagFragment
 */
public final class DutyWeekFlagFragmentApiSetter {
  public static void setApi(DutyWeekFlagFragment target, TeacherApi api) {
    target.api = api;
  }
}
