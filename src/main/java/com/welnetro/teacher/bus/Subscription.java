/*
 * Holds one handler method together with its subscriber, code and thread mode. EventBus reads the
 * code for filtering and the thread mode for scheduling, and EventDispatcher calls invoke for each
 * matching event.
 */
package com.welnetro.teacher.bus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public final class Subscription {
    private final int code;
    private final Method method;
    private final Object subscriber;
    private final ThreadMode threadMode;

    public Subscription(Object subscriber, Method method, int code, ThreadMode threadMode){
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(threadMode, "threadMode");
        this.subscriber = subscriber;
        this.method = method;
        this.code = code;
        this.threadMode = threadMode;
    }

    public final int getCode() {
        return this.code;
    }

    public final Object getSubscriber() {
        return this.subscriber;
    }

    public final ThreadMode getThreadMode() {
        return this.threadMode;
    }

    // Passes the event only to handlers that declare a single parameter
    public final void invoke(Object any){
        Intrinsics.checkNotNullParameter(any, "any");

        // Failures are printed and not rethrown, so a failing handler does not end the stream and
        // later events still arrive. A payload of the wrong type shows up as
        // IllegalArgumentException, for example a String handler receiving Unit. Exceptions thrown
        // inside the handler arrive wrapped in InvocationTargetException.
        try {
            Class[] parameterTypes = this.method.getParameterTypes();
            if (parameterTypes != null && parameterTypes.length == 1) {
                this.method.invoke(this.subscriber, any);
            } else {
                // A method with no parameters is called without the payload.
                this.method.invoke(this.subscriber);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

    }
}
