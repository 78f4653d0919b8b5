package unnamed;

import retrofit2.Response;

/** Retrofit's {@code retrofit2.Response} under its minified name; {@code a} = body. Response is final, so this hands on to one. */
public final class op1<T> {
    private final Response<T> response;

    public op1(Response<T> response) {
        this.response = response;
    }

    public T a() {
        return response.body();
    }
}
