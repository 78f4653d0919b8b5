/*
 * Assigns the given TeacherApi to the public api field of a DyRedFlagActivity, replacing any
 * earlier value.
 */
package com.welnetro.teacher.ui.duty;

import unnamed.TeacherApi;

/**
 * Field injector for com.welnetro.teacher.ui.duty.DyRedFlagActivity
 */
public final class DyRedFlagActivityApiSetter {
  public static void setApi(DyRedFlagActivity target, TeacherApi api) {
    target.api = api;
  }
}
