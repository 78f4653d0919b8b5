package unnamed;

import java.io.Serializable;

/**
 * Kotlin's {@code kotlin.jvm.internal.Lambda} in its older, non-generic form, which the compiled
 * code extends beside its own {@code Function0}/{@code Function1} interface.
 */
public abstract class Lambda implements Serializable {
    private final int arity;

    protected Lambda(int arity) {
        this.arity = arity;
    }

    public int getArity() {
        return arity;
    }
}
