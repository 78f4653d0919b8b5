package unnamed;

/** Kotlin's {@code kotlin.NoWhenBranchMatchedException} under its minified name. */
public class d51 extends kotlin.NoWhenBranchMatchedException {
}
