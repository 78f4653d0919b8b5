/*
 * Provides a reflection-driven event bus over one shared RxJava subject. register finds public
 * methods annotated with Subscribe. For each one it builds a Subscription and a flowable filtered
 * by code and observed on the chosen scheduler, then stores the resulting Disposable under a key
 * built from the subscriber's class and tag. post pushes a code-and-payload pair into the subject,
 * so every live subscription whose code matches receives the payload. unregister disposes what is
 * stored under the same key, so it must be called with the tag that was used to register.
 */
package com.welnetro.teacher.bus;

import android.util.ArrayMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import unnamed.LogUtil;
import kotlin.NoWhenBranchMatchedException;
import unnamed.Pair;
import unnamed.Reflection;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import unnamed.TuplesKt;
import kotlin.Unit;

public final class EventBus {
    public static final EventBus INSTANCE;
    // Keyed by the subscriber's class name followed by the optional tag
    private static final ArrayMap<String, ArrayList<Disposable>> subscriptionsByKey;
    /**
     * The subject is created only on the first getSubject call, through SubjectFactory.
     */
    private static final Lazy subjectLazy;

    private EventBus() {
    }

    /**
     * The key depends only on the class and the tag, so all instances of one class registered with
     * the same tag share one list. The tag is appended as text; a null tag becomes "null", so tags
     * null and 3 produce different keys.
     */
    private final void addSubscription(Object subscriber, Disposable disposable, Integer tag) {
        ArrayMap<String, ArrayList<Disposable>> map = subscriptionsByKey;
        ArrayList<Disposable> list = map.get(Reflection.a(subscriber.getClass()).toString() + tag);
        if (list == null) {
            StringBuilder key = new StringBuilder();
            key.append(Reflection.a(subscriber.getClass()).toString());
            key.append(tag);
            list = new ArrayList<>();
            map.put(key.toString(), list);
        }

        // The duplicate check compares Disposable objects, and each subscribeMethod call creates a
        // new one, so this guard does not prevent registering twice.
        if (!list.contains(disposable)) {
            list.add(disposable);
        }
    }

    private final Flowable<Pair<Integer, Object>> applyThreadMode(Flowable<Pair<Integer, Object>> flowable, Subscription subscription) {
        Scheduler scheduler;
        // MAIN delivers on the Android main thread, NEW_THREAD on a fresh thread from
        // Schedulers.newThread, and CURRENT_THREAD through the trampoline on the thread that
        // emits.
        switch (subscription.getThreadMode()) {
            case MAIN:
                scheduler = AndroidSchedulers.mainThread();
                break;
            case NEW_THREAD:
                scheduler = Schedulers.newThread();
                break;
            case CURRENT_THREAD:
                scheduler = Schedulers.trampoline();
                break;
            default:
                // Never reached with the three ThreadMode constants.
                throw new NoWhenBranchMatchedException();
        }

        Flowable<Pair<Integer, Object>> observed = flowable.observeOn(scheduler);
        Intrinsics.checkNotNullExpressionValue(observed, "fb.observeOn(scheduler)");
        return observed;
    }

    private final Subject<Pair<Integer, Object>> getSubject() {
        return (Subject) subjectLazy.getValue();
    }

    public static /* synthetic */ void registerWithDefaults(EventBus bus, Object subscriber, Integer tag, int mask, Object marker) {
        // Bit 2 of the mask means the tag was omitted, so it becomes null; the marker is ignored.
        if ((mask & 2) != 0) {
            tag = null;
        }

        bus.register(subscriber, tag);
    }

    public static /* synthetic */ void postWithDefaults(EventBus bus, int code, Object any, int mask, Object marker) {
        // Bit 1 replaces the code with -1, and bit 2 replaces the payload with Unit.INSTANCE. With
        // mask 3, the call becomes post(-1, Unit.INSTANCE), which reaches methods that keep
        // Subscribe's default code.
        if ((mask & 1) != 0) {
            code = -1;
        }

        if ((mask & 2) != 0) {
            any = Unit.INSTANCE;
        }

        bus.post(code, any);
    }

    private final void subscribeMethod(Subscription subscription, Integer tag) {
        // BUFFER queues events without limit when a handler falls behind, instead of dropping or
        // failing.
        Flowable<Pair<Integer, Object>> flowable = this.getSubject().toFlowable(BackpressureStrategy.BUFFER).filter(new CodeMatchFilter<>(subscription));
        Intrinsics.checkNotNullExpressionValue(flowable, "mBus.toFlowable(Backpres\u2026 == method.code\n        }");
        Disposable disposable = this.applyThreadMode(flowable, subscription).subscribe(new EventDispatcher<>(subscription));
        Object subscriber = subscription.getSubscriber();
        Intrinsics.checkNotNullExpressionValue(disposable, "disable");
        this.addSubscription(subscriber, disposable, tag);
    }

    public static /* synthetic */ void unregisterWithDefaults(EventBus bus, Object subscriber, Integer tag, int mask, Object marker) {
        if ((mask & 2) != 0) {
            tag = null;
        }

        bus.unregister(subscriber, tag);
    }

    public final void post(int code, Object any) {
        Intrinsics.checkNotNullParameter(any, "any");
        // Every subscription sees the pair, and each subscription's filter decides whether its
        // handler receives it.
        this.getSubject().onNext(TuplesKt.to(code, any));
    }

    public final void register(Object subscriber, Integer tag) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        // getMethods returns public methods, including inherited ones, so annotated methods that
        // are not public are never found.
        Method[] methods = subscriber.getClass().getMethods();
        Intrinsics.checkNotNullExpressionValue(methods, "methods");
        int index = 0;

        for (int count = methods.length; index < count; ++index) {
            Method method = methods[index];
            if (method.isAnnotationPresent(Subscribe.class)) {
                Intrinsics.checkNotNullExpressionValue(method, "it");
                Class[] parameterTypes = method.getParameterTypes();
                if (parameterTypes == null || parameterTypes.length > 1) {
                    return;
                }

                Subscribe annotation = method.getAnnotation(Subscribe.class);
                int code = annotation.code();
                ThreadMode threadMode = annotation.thread();
                // Registering the same object twice creates a second subscription per method, so
                // each event then reaches the handler twice.
                Subscription subscription = new Subscription(subscriber, method, code, threadMode);
                INSTANCE.subscribeMethod(subscription, tag);
            }
        }
    }

    public final void unregister(Object subscriber, Integer tag) {
        Intrinsics.checkNotNullParameter(subscriber, "subscriber");
        StringBuilder key = new StringBuilder();
        key.append(Reflection.a(subscriber.getClass()).toString());
        key.append(tag);
        ArrayList<Disposable> disposables = subscriptionsByKey.get(key.toString());
        // The log line shows a fixed prefix, the stored count (null when the key is unknown) and
        // the key.
        StringBuilder message = new StringBuilder();
        message.append("\u53d6\u6d88\u6ce8\u518c ");
        Integer size;
        if (disposables != null) {
            size = disposables.size();
        } else {
            size = null;
        }

        message.append(size);
        message.append("  ");
        message.append(Reflection.a(subscriber.getClass()).toString());
        message.append(tag);
        LogUtil.e(message.toString(), null, 2, null);
        if (disposables != null) {
            Iterator<Disposable> iterator = disposables.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "disposables.iterator()");

            // Each live Disposable is disposed and dropped from the list. The list itself stays in
            // the map even when it is empty.
            while (iterator.hasNext()) {
                Disposable disposable = iterator.next();
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                    iterator.remove();
                }
            }

        }
    }

    static {
        EventBus bus = new EventBus();
        INSTANCE = bus;
        subjectLazy = LazyKt.lazy(SubjectFactory.INSTANCE);
        subscriptionsByKey = new ArrayMap<>();
    }
}
