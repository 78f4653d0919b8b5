package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid 2's {@code AndroidSchedulers.mainThread()} under the names the code calls it by (mainThread, get, main, a). */
public final class MainScheduler {
    private MainScheduler() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler get() {
        return mainThread();
    }

    public static Scheduler main() {
        return mainThread();
    }

    public static Scheduler a() {
        return mainThread();
    }
}
