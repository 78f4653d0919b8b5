package unnamed;

import java.util.List;

/** Kotlin's {@code kotlin.text.StringsKt} as the compiled code calls it: split$default (j0) and take (s0). */
public class StringsKt {
    StringsKt() {
    }

    public static List<String> split$default(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return kotlin.text.StringsKt.split(text, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) == 0 ? limit : 0);
    }

    public static List<String> j0(CharSequence text, String[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        return split$default(text, delimiters, ignoreCase, limit, mask, marker);
    }

    public static String s0(String text, int n) {
        return kotlin.text.StringsKt.take(text, n);
    }
}
