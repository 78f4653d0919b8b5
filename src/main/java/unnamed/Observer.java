package unnamed;

import io.reactivex.SingleObserver;

/** RxJava 2's {@code io.reactivex.SingleObserver} as the code writes it, with onSuccess named onNext. */
public interface Observer<T> extends SingleObserver<T> {
    void onNext(T t);

    @Override
    default void onSuccess(T t) {
        onNext(t);
    }
}
