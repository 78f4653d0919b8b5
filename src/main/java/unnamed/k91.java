package unnamed;

/** Kotlin's {@code kotlin.jvm.internal.Intrinsics} under its minified name (the letters of {@link Intrinsics}). */
public final class k91 extends Intrinsics {
    private k91() {
    }

    public static boolean a(Double first, double second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
