package unnamed;

import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** androidx's {@code LocalBroadcastManager} under another name; it is final, so this hands on its getInstance. */
public final class LocalBroadcastHelper {
    private LocalBroadcastHelper() {
    }

    public static LocalBroadcastManager getInstance(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
