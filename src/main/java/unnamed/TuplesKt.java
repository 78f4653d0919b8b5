package unnamed;

/** Kotlin's {@code kotlin.TuplesKt}: {@code to} and its minified letter {@code a}. */
public final class TuplesKt {
    private TuplesKt() {
    }

    public static <A, B> Pair<A, B> to(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <A, B> Pair<A, B> a(A first, B second) {
        return to(first, second);
    }
}
