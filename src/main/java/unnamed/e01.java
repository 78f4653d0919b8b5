package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

/** RxJava 2's {@code io.reactivex.Single} under its minified name: hands on to the Single it wraps. d = subscribeOn, b = observeOn, a = subscribe. */
public class e01<T> extends Single<T> {
    private final SingleSource<T> source;

    public e01(SingleSource<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(SingleObserver<? super T> observer) {
        source.subscribe(observer);
    }

    public final e01<T> d(Scheduler scheduler) {
        return new e01<>(subscribeOn(scheduler));
    }

    public final e01<T> b(Scheduler scheduler) {
        return new e01<>(observeOn(scheduler));
    }

    public final void a(SingleObserver<? super T> observer) {
        subscribe(observer);
    }
}
