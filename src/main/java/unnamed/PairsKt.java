package unnamed;

/** Kotlin's {@code kotlin.TuplesKt.to} under another class name. */
public final class PairsKt {
    private PairsKt() {
    }

    public static <A, B> Pair<A, B> to(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
