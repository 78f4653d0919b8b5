/*
 * Produces a fresh StudentWorkViewModel on every get call, with no caching, by delegating to the
 * static provideInstance.
 */
package com.welnetro.teacher.ui.work;

import unnamed.InstanceFactory;

public final class ReadPapersFragmentFactory implements InstanceFactory<StudentWorkViewModel> {

  public static StudentWorkViewModel provideInstance() {
    return new StudentWorkViewModel();
  }

  @Override
  public StudentWorkViewModel get() {
    return provideInstance();
  }
}
