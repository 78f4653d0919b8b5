package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** Kotlin's {@code kotlin.LazyKt} as the compiled code calls it; {@code a} = lazy. */
public final class LazyKt {
    private LazyKt() {
    }

    public static <T> Lazy<T> a(Function0<? extends T> initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }
}
