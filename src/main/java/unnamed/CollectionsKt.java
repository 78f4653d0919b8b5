package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/** Kotlin's {@code kotlin.collections.CollectionsKt} as the compiled code calls it: c = arrayListOf, o = collectionSizeOrDefault, q = sortWith, M = toMutableList. */
public class CollectionsKt {
    CollectionsKt() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> c(T... elements) {
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }

    public static <T> int o(Iterable<? extends T> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> void q(List<T> list, Comparator<? super T> comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }

    public static <T> List<T> M(Collection<? extends T> collection) {
        return kotlin.collections.CollectionsKt.toMutableList(collection);
    }
}
