package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/*
 * RxPermissions under the alias ReportWebFragment and SettingFragment use: request() as the
 * stand-in's (stubs/libs/com/tbruyelle), and subscribeResult = subscribe(onNext) on its result.
 */
public class PermissionRequester extends RxPermissions {
    public PermissionRequester(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Result request(String... permissions) {
        return new Result(super.request(permissions));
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

        public Disposable subscribeResult(Consumer<? super Boolean> onNext) {
            return subscribe(onNext);
        }

        /** The minified form of subscribeResult, which vu0's callers use. */
        public Disposable B(Consumer<? super Boolean> onNext) {
            return subscribeResult(onNext);
        }
    }
}
