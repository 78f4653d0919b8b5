package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

/** Kotlin's {@code kotlin.jvm.internal.TypeIntrinsics} under its minified name; {@code c} = isMutableList. */
public final class y91 extends TypeIntrinsics {
    private y91() {
    }

    public static boolean c(Object obj) {
        return isMutableList(obj);
    }
}
