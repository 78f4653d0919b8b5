package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/*
 * RxPermissions under its minified name, handing on to the stand-in (stubs/libs/com/tbruyelle):
 * l = request; the Observable it returns takes B = subscribe(onNext).
 */
public class vu0 extends RxPermissions {
    public vu0(FragmentActivity activity) {
        super(activity);
    }

    public Result l(String... permissions) {
        return new Result(request(permissions));
    }

    public static final class Result extends Observable<Boolean> {
        private final Observable<Boolean> source;

        Result(Observable<Boolean> source) {
            this.source = source;
        }

        @Override
        protected void subscribeActual(Observer<? super Boolean> observer) {
            source.subscribe(observer);
        }

        public Disposable B(Consumer<? super Boolean> onNext) {
            return subscribe(onNext);
        }
    }
}
