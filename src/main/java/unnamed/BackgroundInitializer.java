package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

/**
 * The start-up step that App.onCreate runs on a thread of its own. The first commit shows no work
 * of its own for it.
 */
public final class BackgroundInitializer {
    private static final BackgroundInitializer instance = new BackgroundInitializer();

    private BackgroundInitializer() {
    }

    public static BackgroundInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }
}
