package unnamed;

import android.util.Log;

import retrofit2.Response;

/**
 * Receives the outcome of {@link ApiCall#enqueue} on the main thread: the HTTP response, or the
 * failure that kept one from arriving.
 */
public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, Response<T> response);

    default void onFailure(ApiCall<T> call, Throwable t) {
        DefaultImpls.onFailure(this, call, t);
    }

    /** The default onFailure, as callers that override it still call it. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static <T> void onFailure(ApiCallback<T> callback, ApiCall<T> call, Throwable t) {
            Log.w("ApiCallback", "request failed: " + call.request().url(), t);
        }
    }
}
