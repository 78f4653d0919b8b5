/*
 * Keeps a Flowable chain inside this type. Each operator calls the matching Flowable operator on
 * this object and wraps the result in a new wz0. Each subscribe wraps the returned Disposable in
 * an l01, so callers dispose it through c. Subscribing to a wz0 passes the subscriber straight to
 * the Publisher it holds, so the wrapper adds no buffering or scheduling of its own.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import java.util.concurrent.TimeUnit;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

/**
 * RxJava 2's {@code io.reactivex.Flowable} under its minified name: hands on to the Flowable it wraps.
 * q = just, o = intervalRange, D = subscribeOn, r = observeOn, i = doOnNext, f = doOnComplete,
 * h = doOnError, l = flatMap, x/y/z = subscribe.
 */
public class wz0<T> extends Flowable<T> {
    private final Publisher<T> source;

    public wz0(Publisher<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        // Every operator result is itself a Flowable, so this plain hand-off is enough to run the
        // whole chain.
        source.subscribe(subscriber);
    }

    public static <T> wz0<T> q(T item) {
        return new wz0<>(Flowable.just(item));
    }

    /**
     * Emits count values counting up from start, the first after initialDelay and then one per
     * period. For example, 1, 3, 0, 1, SECONDS gives 1, 2 and 3 at zero, one and two seconds, then
     * completes.
     */
    public static wz0<Long> o(long start, long count, long initialDelay, long period, TimeUnit unit) {
        return new wz0<>(Flowable.intervalRange(start, count, initialDelay, period, unit));
    }

    public final wz0<T> D(Scheduler scheduler) {
        return new wz0<>(subscribeOn(scheduler));
    }

    public final wz0<T> r(Scheduler scheduler) {
        return new wz0<>(observeOn(scheduler));
    }

    public final wz0<T> i(Consumer<? super T> onNext) {
        return new wz0<>(doOnNext(onNext));
    }

    public final wz0<T> f(Action onComplete) {
        return new wz0<>(doOnComplete(onComplete));
    }

    public final wz0<T> h(Consumer<? super Throwable> onError) {
        return new wz0<>(doOnError(onError));
    }

    /**
     * Inner publishers are subscribed as items arrive and their values are merged, so output order
     * can differ from input order.
     */
    public final <R> wz0<R> l(Function<? super T, ? extends Publisher<? extends R>> mapper) {
        return new wz0<>(flatMap(mapper));
    }

    public final l01 x() {
        return new l01(subscribe());
    }

    public final l01 y(Consumer<? super T> onNext) {
        return new l01(subscribe(onNext));
    }

    public final l01 z(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return new l01(subscribe(onNext, onError));
    }
}
