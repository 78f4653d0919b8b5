package unnamed;

import javax.inject.Provider;

/** {@code javax.inject.Provider} under its minified name. */
public interface u41<T> extends Provider<T> {
}
