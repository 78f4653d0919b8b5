/*
 * Lets a plain Retrofit Call be used as this type, with L as another name for enqueue. of returns
 * its argument unchanged when it already is a yo1. Otherwise it wraps the Call in an anonymous
 * class that passes each Call method straight through.
 */
package unnamed;

import java.io.IOException;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit's {@code retrofit2.Call} under its minified name; {@code L} = enqueue. {@link #of} hands a plain Call on under this type. */
public interface yo1<T> extends Call<T> {
    default void L(Callback<T> callback) {
        enqueue(callback);
    }

    static <T> yo1<T> of(Call<T> call) {
        // This check stops a wrapper from being wrapped again, so repeated calls to of on the same
        // value do not nest.
        if (call instanceof yo1) {
            return (yo1<T>) call;
        }
        return new yo1<T>() {
            @Override
            public Response<T> execute() throws IOException {
                return call.execute();
            }

            @Override
            public void enqueue(Callback<T> callback) {
                call.enqueue(callback);
            }

            @Override
            public boolean isExecuted() {
                return call.isExecuted();
            }

            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public boolean isCanceled() {
                return call.isCanceled();
            }

            @Override
            public yo1<T> clone() {
                // The clone is wrapped again so it keeps this type. As with any Call, the clone
                // can run even after the original has been executed.
                return of(call.clone());
            }

            @Override
            public Request request() {
                return call.request();
            }

            @Override
            public Timeout timeout() {
                return call.timeout();
            }
        };
    }
}
