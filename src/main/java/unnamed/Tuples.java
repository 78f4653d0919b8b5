package unnamed;

/** Kotlin's TuplesKt ({@code a to b}) under the name SettingFragment calls it by. */
public final class Tuples {
    private Tuples() {
    }

    public static <A, B> Pair<A, B> to(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
