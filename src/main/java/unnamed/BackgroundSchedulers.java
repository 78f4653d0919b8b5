package unnamed;

import io.reactivex.Scheduler;

/** RxJava 2's {@code io.reactivex.schedulers.Schedulers.io()} under another name; {@code get} = io. */
public final class BackgroundSchedulers {
    private BackgroundSchedulers() {
    }

    public static Scheduler get() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
