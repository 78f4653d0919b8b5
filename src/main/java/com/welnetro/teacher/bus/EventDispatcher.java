/*
 * Acts as the RxJava consumer at the end of each subscription's flowable. It passes the d() value
 * of every matching pair to Subscription.invoke, on the thread that applyThreadMode chose.
 */
package com.welnetro.teacher.bus;

import io.reactivex.functions.Consumer;
import unnamed.Pair;

final class EventDispatcher<T> implements Consumer {

    private final Subscription subscription;

    EventDispatcher(Subscription subscription){
        this.subscription = subscription;
    }

    @Override
    public void accept(Object event) {
        deliver((Pair) event);
    }

    public final void deliver(Pair<Integer, ? extends Object> event){
        this.subscription.invoke(event.d());
    }
}
