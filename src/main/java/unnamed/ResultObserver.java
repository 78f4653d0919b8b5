/*
 * Receives a Subscription, each item, an error and completion as separate callbacks.
 */
package unnamed;

import org.reactivestreams.Subscription;

public interface ResultObserver<T> {

    void onSubscribe(Subscription d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();

}
