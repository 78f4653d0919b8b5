/*
 * Assigns the given TeacherApi to the public api field of a DutyWeekActivity, replacing any
 * earlier value.
 */
package com.welnetro.teacher.ui.duty;

import unnamed.TeacherApi;

/**
 * Field injector for com.welnetro.teacher.ui.duty.DutyWeekActivity
 */
public final class DutyWeekActivityApiSetter {
  public static void setApi(DutyWeekActivity target, TeacherApi api) {
    target.api = api;
  }
}
