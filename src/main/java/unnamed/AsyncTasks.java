package unnamed;

import io.reactivex.Flowable;
import org.reactivestreams.Publisher;

/** RxJava 2's {@code io.reactivex.Flowable} under the name the service interface uses: the real names, the letters of {@link wz0}, fromValue = just. */
public class AsyncTasks<T> extends wz0<T> {
    public AsyncTasks(Publisher<T> source) {
        super(source);
    }

    public static <T> AsyncTasks<T> fromValue(T item) {
        return new AsyncTasks<>(Flowable.just(item));
    }
}
