package unnamed;

import io.reactivex.Scheduler;

/** RxJava 2's {@code io.reactivex.schedulers.Schedulers.io()} under the names the code calls it by (io, get, b). */
public final class IoScheduler {
    private IoScheduler() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler get() {
        return io();
    }

    public static Scheduler b() {
        return io();
    }
}
