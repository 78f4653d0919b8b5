package unnamed;

import dagger.android.AndroidInjector;

/** dagger-android's {@code dagger.android.AndroidInjector} under its minified name; {@code vy0.a} = AndroidInjector.Factory. */
public interface vy0<T> extends AndroidInjector<T> {
    interface a<T> extends AndroidInjector.Factory<T> {
    }
}
