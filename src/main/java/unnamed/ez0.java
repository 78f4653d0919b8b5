package unnamed;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

/** dagger-android-support's {@code DaggerApplication} under its minified name; {@code a} = applicationInjector. */
public abstract class ez0 extends DaggerApplication {
    protected abstract vy0<? extends ez0> a();

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return a();
    }
}
