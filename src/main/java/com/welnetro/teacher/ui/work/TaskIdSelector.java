/*
 * Singleton function returning a PapersTask's task id, passed to DistinctList.create so the
 * fragment's task list is keyed by that id.
 */
package com.welnetro.teacher.ui.work;

import com.welnetro.teacher.vo.entity.PapersTask;

import unnamed.Function1;
import unnamed.Lambda;

final class TaskIdSelector extends Lambda implements Function1<PapersTask, Object> {
   public static final TaskIdSelector INSTANCE;

   TaskIdSelector() {
      super(1);
   }

   @Override
   public final Object e(PapersTask it) {
      return it.getTaskId();
   }

   static {
      TaskIdSelector selector = new TaskIdSelector();
      INSTANCE = selector;
   }
}
