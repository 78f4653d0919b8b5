package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/** RxJava 2's {@code io.reactivex.SingleObserver} under its minified name: a = onError, b = onSuccess, d = onSubscribe. */
public interface f01<T> extends SingleObserver<T> {
    void a(Throwable e);

    void b(T t);

    void d(l01 d);

    @Override
    default void onSubscribe(Disposable d) {
        d(new l01(d));
    }

    @Override
    default void onSuccess(T t) {
        b(t);
    }

    @Override
    default void onError(Throwable e) {
        a(e);
    }
}
