/*
 * Forwards Kotlin class lookups for Java classes to kotlin.jvm.internal.Reflection, giving the
 * result back unchanged.
 */
package unnamed;

import kotlin.reflect.KClass;

/** Kotlin's {@code kotlin.jvm.internal.Reflection}; {@code a} is getOrCreateKotlinClass. */
public final class Reflection {
    private Reflection() {
    }

    public static KClass<?> getOrCreateKotlinClass(Class<?> javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }

    /**
     * A second entry point that only calls getOrCreateKotlinClass.
     */
    public static KClass<?> a(Class<?> javaClass) {
        return getOrCreateKotlinClass(javaClass);
    }
}
