package unnamed;

import io.reactivex.subjects.PublishSubject;

/** RxJava 2's {@code io.reactivex.subjects.PublishSubject}, its factory under the minified name. */
public final class n41 {
    private n41() {
    }

    public static <T> PublishSubject<T> create() {
        return PublishSubject.create();
    }
}
