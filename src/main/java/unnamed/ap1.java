package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Retrofit's {@code retrofit2.Callback} under its minified name: a = onResponse, b = onFailure. */
public interface ap1<T> extends Callback<T> {
    void a(yo1<T> call, op1<T> response);

    void b(yo1<T> call, Throwable t);

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        a(yo1.of(call), new op1<>(response));
    }

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        b(yo1.of(call), t);
    }
}
