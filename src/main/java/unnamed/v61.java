package unnamed;

import kotlin.comparisons.ComparisonsKt;

/** Kotlin's {@code kotlin.comparisons.ComparisonsKt} under its minified name; {@code a} = compareValues. */
public class v61 {
    v61() {
    }

    public static <T extends Comparable<?>> int a(T first, T second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
