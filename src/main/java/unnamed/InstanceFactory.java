package unnamed;

import dagger.internal.Factory;

/** Dagger's {@code dagger.internal.Factory} under another name (a generated {@code _Factory} implements it). */
public interface InstanceFactory<T> extends Factory<T> {
}
