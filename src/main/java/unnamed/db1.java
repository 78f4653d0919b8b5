package unnamed;

/** Kotlin's {@code kotlin.text.StringsKt} under its minified name: the letters of {@link StringsKt}, E = contains$default. */
public final class db1 extends StringsKt {
    private db1() {
    }

    public static boolean E(CharSequence text, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.contains(text, other, (mask & 2) == 0 && ignoreCase);
    }
}
