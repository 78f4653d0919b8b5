package unnamed;

/** Kotlin's {@code kotlin.jvm.internal.DefaultConstructorMarker} under another name (a parameter type only; it is final). */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
