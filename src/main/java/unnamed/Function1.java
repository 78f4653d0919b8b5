package unnamed;

/** Kotlin's {@code kotlin.jvm.functions.Function1} as the compiled code implements it: {@code e} = invoke. */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
    R e(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return e(p1);
    }
}
