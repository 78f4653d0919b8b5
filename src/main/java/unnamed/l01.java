package unnamed;

import io.reactivex.disposables.Disposable;

/** RxJava 2's {@code io.reactivex.disposables.Disposable} under its minified name; {@code c} = dispose. Hands on to the Disposable it wraps. */
public final class l01 implements Disposable {
    private final Disposable disposable;

    public l01(Disposable disposable) {
        this.disposable = disposable;
    }

    public void c() {
        dispose();
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
