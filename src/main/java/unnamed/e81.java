package unnamed;

import kotlin.jvm.functions.Function0;

/** Kotlin's {@code kotlin.jvm.functions.Function0} under its minified name. */
public interface e81<R> extends Function0<R> {
}
