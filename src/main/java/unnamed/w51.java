package unnamed;

import java.util.Comparator;
import java.util.List;

/** Kotlin's {@code kotlin.collections.CollectionsKt} under its minified name: the letters of {@link CollectionsKt}, n = throwIndexOverflow, G = sortedWith. */
public final class w51 extends CollectionsKt {
    private w51() {
    }

    public static void n() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }

    public static <T> List<T> G(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(iterable, comparator);
    }
}
