/*
 * Saves the grade list reported by a successful response through PrefsHelper.saveGradeList and
 * ignores unsuccessful responses. The Throwable callback and the l01 callback only check that
 * their arguments are non-null, so request failures are dropped without effect.
 */
package com.welnetro.teacher.ui.main;

import com.welnetro.teacher.vo.entity.GradeInfo;

import java.util.List;

import unnamed.ApiResponse;
import unnamed.PrefsHelper;
import unnamed.f01;
import kotlin.jvm.internal.Intrinsics;
import unnamed.l01;

public final class GradeInfoObserver implements f01 {
   GradeInfoObserver() {
   }

   @Override
   public void a(Throwable e) {
      Intrinsics.checkNotNullParameter(e, "e");
   }

   @Override
   public void b(Object response) {
      // Forwards to the typed overload, so any response object that is not an ApiResponse fails
      // here with a ClassCastException.
      b((ApiResponse) response);
   }

   public void b(ApiResponse<? extends List<GradeInfo>> response) {
      Intrinsics.checkNotNullParameter(response, "response");
      if(response.isSuccess()) {
         PrefsHelper.saveGradeList(response.getData());
      }

   }

   @Override
   public void d(l01 d) {
      Intrinsics.checkNotNullParameter(d, "d");
   }
}
