package unnamed;

/** Kotlin's {@code kotlin.jvm.internal.Ref.DoubleRef} under its minified name; {@code e} = element. It is final, so this is a class of its own. */
public final class r91 {
    public double e;

    @Override
    public String toString() {
        return String.valueOf(e);
    }
}
