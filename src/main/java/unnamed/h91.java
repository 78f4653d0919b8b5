package unnamed;

/** Kotlin's {@code kotlin.jvm.internal.DefaultConstructorMarker} under its minified name (a parameter type only; it is final). */
public final class h91 {
    private h91() {
    }
}
