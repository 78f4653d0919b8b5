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
}
