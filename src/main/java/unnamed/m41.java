package unnamed;

import io.reactivex.Scheduler;

/** RxJava 2's {@code io.reactivex.schedulers.Schedulers} under its minified name; {@code b} = io. */
public final class m41 {
    private m41() {
    }

    public static Scheduler b() {
        return io.reactivex.schedulers.Schedulers.io();
    }
}
