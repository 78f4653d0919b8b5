package unnamed;

/** androidx's {@code androidx.arch.core.util.Function} under its minified name; {@code a} = apply (also a Kotlin Function1, as {@link Function}). */
public interface o0<I, O> extends Function<I, O> {
    O a(I input);

    @Override
    default O apply(I input) {
        return a(input);
    }
}
