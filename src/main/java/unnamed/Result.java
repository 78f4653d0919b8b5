/*
 * Holds the outcome of a Retrofit call as either a Response or a Throwable. The private
 * constructor is reached only through the two factories, and each factory rejects null and leaves
 * the other field null.
 */
package unnamed;

import java.util.Objects;

import javax.annotation.Nullable;
import retrofit2.Response;

public final class Result<T> {
    public static <T> Result<T> error(Throwable error) {
        Objects.requireNonNull(error, "error == null");
        return new Result<>(null, error);
    }

    public static <T> Result<T> response(Response<T> response) {
        Objects.requireNonNull(response, "response == null");
        return new Result<>(response, null);
    }

    private final @Nullable Response<T> response;
    private final @Nullable Throwable error;

    private Result(@Nullable Response<T> response, @Nullable Throwable error) {
        this.response = response;
        this.error = error;
    }

}
