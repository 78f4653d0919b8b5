/*
 * Creates GrowUpViewModel instances; neither get nor newInstance fills the repository field.
 */
package com.welnetro.teacher.ui.grow;

import unnamed.jz0;

public final class GrowUpViewModelFactory implements jz0<GrowUpViewModel> {
   @Override
   public GrowUpViewModel get() {
      return new GrowUpViewModel();
   }

   public static GrowUpViewModel newInstance() {
      return new GrowUpViewModel();
   }
}
