package unnamed;

/** Kotlin's {@code kotlin.comparisons.ComparisonsKt} under another name; {@code a} = compareValues (as {@link v61}). */
public final class BooleanCompare extends v61 {
    private BooleanCompare() {
    }
}
