package unnamed;

/** Kotlin's {@code kotlin.Pair} under its minified name (c = getFirst, d = getSecond, as in {@link Pair}). */
public class e51<A, B> extends Pair<A, B> {
    public e51(A first, B second) {
        super(first, second);
    }
}
