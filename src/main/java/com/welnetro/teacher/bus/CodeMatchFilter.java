/*
 * Acts as the RxJava predicate that lets a posted pair through only when its c() value, read as an
 * int, equals the subscription's code. EventBus builds one filter for each subscribed method.
 */
package com.welnetro.teacher.bus;

import kotlin.jvm.internal.Intrinsics;
import unnamed.Pair;
import io.reactivex.functions.Predicate;

final class CodeMatchFilter<T> implements Predicate {

    private final Subscription subscription;

    CodeMatchFilter(Subscription subscription){
        this.subscription = subscription;
    }

    public final boolean matchesCode(Pair<Integer, ? extends Object> it){
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast assumes c() holds a Number, which holds for pairs built by EventBus.post from
        // an int code.
        int code = ((Number) it.c()).intValue();
        return code == subscription.getCode();
    }

    @Override
    public boolean test(Object event) {
        return matchesCode((Pair) event);
    }
}
