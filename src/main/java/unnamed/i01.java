package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** RxAndroid 2's {@code io.reactivex.android.schedulers.AndroidSchedulers} under its minified name; {@code a} = mainThread. */
public final class i01 {
    private i01() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
