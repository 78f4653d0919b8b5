package unnamed;

import kotlin.Lazy;

/** Kotlin's {@code kotlin.Lazy} under its minified name: hands on to the Lazy that {@link a51} made. */
public final class z41<T> implements Lazy<T> {
    private final Lazy<T> lazy;

    z41(Lazy<T> lazy) {
        this.lazy = lazy;
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
