/*
 * Keeps an Observable chain inside this type in the same way. subscribeOn and observeOn return new
 * zz0 wrappers around RxJava's result, and subscribing hands the observer to the held source. B
 * and C return the Disposable wrapped in l01.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * RxJava 2's {@code io.reactivex.Observable} under its minified name: hands on to the Observable it
 * wraps. t = fromIterable, F = subscribeOn, x = observeOn, B/C = subscribe.
 */
public class zz0<T> extends Observable<T> {
    private final ObservableSource<T> source;

    public zz0(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> zz0<T> t(Iterable<? extends T> items) {
        // Emits the items in the Iterable's order and then completes; an empty Iterable completes
        // at once.
        return new zz0<>(Observable.fromIterable(items));
    }

    public final zz0<T> F(Scheduler scheduler) {
        return new zz0<>(subscribeOn(scheduler));
    }

    public final zz0<T> x(Scheduler scheduler) {
        return new zz0<>(observeOn(scheduler));
    }

    public final l01 B(Consumer<? super T> onNext) {
        return new l01(subscribe(onNext));
    }

    /**
     * The onComplete action runs only after every item; it does not run if the source ends with an
     * error.
     */
    public final l01 C(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return new l01(subscribe(onNext, onError, onComplete));
    }
}
