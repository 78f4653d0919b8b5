package unnamed;

import kotlin.jvm.functions.Function2;

/** Kotlin's {@code kotlin.jvm.functions.Function2} under its minified name; {@code b} = invoke. */
public interface t81<P1, P2, R> extends Function2<P1, P2, R> {
    R b(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return b(p1, p2);
    }
}
