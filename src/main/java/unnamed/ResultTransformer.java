package unnamed;

/** androidx's {@code androidx.arch.core.util.Function} under another name (apply), also usable as a Kotlin Function1 (as {@link Function}). */
public interface ResultTransformer<I, O> extends Function<I, O> {
}
