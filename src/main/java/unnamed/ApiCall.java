package unnamed;

import java.io.IOException;

/**
 * A cloneable, cancellable call.
 *
 * @param <T> The type of response this call produces.
 */
public interface ApiCall<T> extends Cloneable {
    boolean isExecuted();

    ApiCall<T> clone();

    OutgoingRequest request();

    /**
     * Returns the result directly; failures may surface as IOException.
     */
    CallResult<T> execute() throws IOException;

    void enqueue(ApiCallback<T> callback);

    void cancel();
}
