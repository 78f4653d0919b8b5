package unnamed;

import dagger.internal.Factory;

/** Dagger's {@code dagger.internal.Factory} under its minified name. */
public interface jz0<T> extends Factory<T> {
}
