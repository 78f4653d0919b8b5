/*
 * For an unsuccessful ApiResponse, logs its error message and calls
 * SessionManager.INSTANCE.handleError(); successful responses pass silently. INSTANCE is one
 * shared, stateless instance.
 */
package unnamed;
import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<ApiResponse<Object>> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer<>();

    @Override
    public final void accept(ApiResponse<Object> resp) {
        if (!resp.isSuccessful()) {
            Logger.log(resp.getErrorMessage());
            SessionManager.INSTANCE.handleError();
        }
    }
}
