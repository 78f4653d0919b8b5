/*
 * Lists the delivery thread choices read from Subscribe.thread; EventBus maps each one to an
 * RxJava scheduler.
 */
package com.welnetro.teacher.bus;

public enum ThreadMode {

    CURRENT_THREAD,
    MAIN,
    NEW_THREAD;
}
