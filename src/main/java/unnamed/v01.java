package unnamed;

import io.reactivex.functions.Action;

/** RxJava 2's {@code io.reactivex.functions.Action} under its minified name. */
public interface v01 extends Action {
}
