package unnamed;

import android.content.Context;
import android.content.Intent;

/* Anko's AnkoInternals.createIntent under the minified name qz0 (a = createIntent); see IntentUtils. */
public final class qz0 {
    private qz0() {
    }

    @SuppressWarnings("unchecked")
    public static Intent a(Context context, Class<?> cls, Pair<?, ?>[] params) {
        return IntentUtils.createIntent(context, cls, (Pair<String, ?>[]) params);
    }
}
