package unnamed;

import io.reactivex.functions.Consumer;

/** RxJava 2's {@code io.reactivex.functions.Consumer} under its minified name; {@code a} = accept. */
public interface y01<T> extends Consumer<T> {
    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        a(t);
    }
}
