package unnamed;

/** Kotlin's {@code kotlin.jvm.functions.Function1} under its minified name; {@code e} = invoke. */
public interface p81<P1, R> extends Function1<P1, R> {
}
