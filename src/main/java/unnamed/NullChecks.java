/*
 * Static forwarders to kotlin.jvm.internal.Intrinsics: each method delegates directly, so a null
 * value fails with the same exception Kotlin's own generated checks throw. The two parameter
 * checks behave identically.
 */
package unnamed;

/** Kotlin's {@code kotlin.jvm.internal.Intrinsics} under another name, with the checks the compiled code calls. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkParameter(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpression(Object value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Never returns normally: the Kotlin runtime always throws
     * UninitializedPropertyAccessException naming the property.
     */
    public static void throwUninitialized(String propertyName) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
