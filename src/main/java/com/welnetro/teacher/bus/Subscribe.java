/*
 * Marks methods for EventBus.register, and is kept at runtime for reflection. code picks the
 * events to receive, where the default -1 matches post without a code. thread picks the delivery
 * scheduler.
 */
package com.welnetro.teacher.bus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ElementType.METHOD})
public @interface Subscribe {

    int code() default -1;

    ThreadMode thread()default ThreadMode.CURRENT_THREAD;
}
