package unnamed;

import androidx.arch.core.util.Function;

/** androidx's {@code androidx.arch.core.util.Function} under another name (apply). */
public interface ResultTransformer<I, O> extends Function<I, O> {
}
