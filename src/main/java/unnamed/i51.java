package unnamed;

/** Kotlin's {@code kotlin.TuplesKt} under its minified name; {@code a} = to. */
public final class i51 {
    private i51() {
    }

    public static <A, B> e51<A, B> a(A first, B second) {
        return new e51<>(first, second);
    }
}
