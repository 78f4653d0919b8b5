package unnamed;

/** Kotlin's {@code kotlin.jvm.internal.Ref.IntRef} under its minified name; {@code e} = element. It is final, so this is a class of its own. */
public final class s91 {
    public int e;

    @Override
    public String toString() {
        return String.valueOf(e);
    }
}
