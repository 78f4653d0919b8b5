package unnamed;

/** Kotlin's {@code kotlin.jvm.internal.Ref.ObjectRef} under its minified name; {@code e} = element. It is final, so this is a class of its own. */
public final class u91<T> {
    public T e;

    @Override
    public String toString() {
        return String.valueOf(e);
    }
}
