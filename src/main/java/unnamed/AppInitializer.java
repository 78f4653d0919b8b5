package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

/**
 * The application's start-up step that App.onCreate runs on the main thread, after the log,
 * crash-report and before the scanner and player set-up. The first commit shows no work of its
 * own for it: everything it is known to need is set up by App itself.
 */
public final class AppInitializer {
    public static final Companion Companion = new Companion();

    private static final AppInitializer instance = new AppInitializer();

    private AppInitializer() {
    }

    public final void init(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public static final class Companion {
        private Companion() {
        }

        public final AppInitializer getInstance() {
            return instance;
        }
    }
}
