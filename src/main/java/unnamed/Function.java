package unnamed;

/**
 * androidx's {@code androidx.arch.core.util.Function} (apply); it is also a Kotlin Function1, the
 * form that lifecycle 2.6's Transformations.map/switchMap take.
 */
public interface Function<I, O> extends androidx.arch.core.util.Function<I, O>, kotlin.jvm.functions.Function1<I, O> {
    @Override
    default O invoke(I input) {
        return apply(input);
    }
}
