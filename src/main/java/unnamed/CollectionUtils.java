/*
 * Sorts a list in place with a comparator by passing it to Kotlin's sortWith. The class has no
 * instances.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

/** Kotlin's {@code kotlin.collections.CollectionsKt.sortWith} under another class name. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> void sortWith(List<T> list, Comparator<? super T> comparator) {
        kotlin.collections.CollectionsKt.sortWith(list, comparator);
    }
}
