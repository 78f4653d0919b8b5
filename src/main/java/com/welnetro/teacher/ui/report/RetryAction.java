/*
 * Retry callback for the class list's error view. Invoking it reruns the load through
 * reloadClasses, because loadClasses itself is private.
 */
package com.welnetro.teacher.ui.report;

import unnamed.e81;
import unnamed.l91;
import unnamed.m51;

final class RetryAction extends l91 implements e81 {
    final ClassListObserver<?> observer;

    RetryAction(ClassListObserver<?> observer) {
        super(0);
        this.observer = observer;
    }

    public final void retry() {
        ClassListFragment.reloadClasses(observer.fragment);
    }

    @Override
    public Object invoke() {
        retry();
        return m51.a;
    }
}
