package unnamed;

/** Kotlin's {@code kotlin.jvm.internal.Lambda} under its minified name. */
public abstract class l91 extends Lambda {
    protected l91(int arity) {
        super(arity);
    }
}
