package unnamed;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/** Kotlin's {@code kotlin.LazyKt} under its minified name; a = lazy, b = lazyOf. */
public final class a51 {
    private a51() {
    }

    public static <T> z41<T> a(Function0<? extends T> initializer) {
        return new z41<>(LazyKt.lazy(initializer));
    }

    public static <T> z41<T> b(T value) {
        return new z41<>(LazyKt.lazyOf(value));
    }
}
