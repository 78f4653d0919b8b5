package unnamed;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Response;

/**
 * A cloneable, cancellable call.
 *
 * @param <T> The type of response this call produces.
 */
public interface ApiCall<T> extends Cloneable {
    boolean isExecuted();

    ApiCall<T> clone();

    Request request();

    /**
     * Returns the result directly; failures may surface as IOException.
     */
    Response<T> execute() throws IOException;

    void enqueue(ApiCallback<T> callback);

    void cancel();

    /** enqueue under Retrofit's minified name (L), for callers that pass a minified Callback (ap1). */
    default void L(final ap1<T> callback) {
        enqueue(new ApiCallback<T>() {
            @Override
            public void onResponse(ApiCall<T> call, Response<T> response) {
                callback.a(null, new op1<>(response));
            }

            @Override
            public void onFailure(ApiCall<T> call, Throwable t) {
                callback.b(null, t);
            }
        });
    }
}
