package unnamed;

import dagger.android.AndroidInjector;

/**
 * dagger-android's {@code AndroidInjector} under the name the screens' injector contracts
 * extend; {@code BaseFactory} is its {@code AndroidInjector.Factory}.
 */
public interface BaseContract<T> extends AndroidInjector<T> {

    interface BaseFactory<T> extends AndroidInjector.Factory<T> {
    }
}
