package unnamed;

import io.reactivex.Scheduler;

/** RxJava 2's {@code io.reactivex.schedulers.Schedulers}; c = newThread, d = trampoline. */
public final class Schedulers {
    private Schedulers() {
    }

    public static Scheduler io() {
        return io.reactivex.schedulers.Schedulers.io();
    }

    public static Scheduler c() {
        return io.reactivex.schedulers.Schedulers.newThread();
    }

    public static Scheduler d() {
        return io.reactivex.schedulers.Schedulers.trampoline();
    }
}
