/*
 * Retrofit asks get for each service method's return type, and the factory answers for the four
 * wrapper types and with null for all others. Outcomes then flow through the adapter chosen there:
 * RetrofitApiCall hands them to a callback through the executor, RxAdapter rewraps the stream that
 * a later factory makes, and LiveDataAdapter posts them as a value. The Rx path needs an RxJava
 * adapter factory registered after this one, as ApiClient does. Adapters keep only their response
 * type, executor or delegate, so they hold no per-call state beyond what adapt creates.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Flowable;
import io.reactivex.Single;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets TeacherApi methods return {@link ApiCall} (a call enqueued with an {@link ApiCallback}),
 * {@link ApiTask} and {@link AsyncTasks} (RxJava streams that make the request on subscription) and
 * {@code LiveData<ApiResponse<T>>} (the request starts when the LiveData first becomes active and
 * posts one reply, or the failure as an unsuccessful reply).
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // getRawType strips type arguments, so LiveData<ApiResponse<Foo>> is compared as LiveData.
        Class<?> rawType = getRawType(returnType);
        // null tells Retrofit this factory does not handle the type, and Retrofit asks the next
        // registered factory.
        if (rawType != ApiCall.class && rawType != LiveData.class && rawType != ApiTask.class && rawType != AsyncTasks.class) {
            return null;
        }
        // A raw ApiCall or LiveData carries no body type to read, so it is rejected.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException(rawType.getSimpleName() + " return type must be parameterized");
        }
        // For ApiCall<Foo> this is Foo; taking the upper bound makes ApiCall<? extends Foo> give
        // Foo too.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (rawType == ApiCall.class) {
            return new ApiCallAdapter<>(responseType, retrofit.callbackExecutor());
        }
        if (rawType == ApiTask.class || rawType == AsyncTasks.class) {
            // RxJava's adapter makes the Single or Flowable; it is handed on under the app's type.
            Class<?> rxType = rawType == ApiTask.class ? Single.class : Flowable.class;
            // nextCallAdapter searches the factories after this one for Single<Foo> or
            // Flowable<Foo>; if none handles it, Retrofit throws IllegalArgumentException.
            CallAdapter<?, ?> rx = retrofit.nextCallAdapter(this, TypeToken.getParameterized(rxType, responseType).getType(), annotations);
            return new RxAdapter<>(rx, rawType == ApiTask.class);
        }
        // Any LiveData not wrapping ApiResponse throws here instead of returning null, so no later
        // factory gets it.
        if (getRawType(responseType) != ApiResponse.class) {
            throw new IllegalArgumentException("LiveData return type must be LiveData<ApiResponse<T>>");
        }
        return new LiveDataAdapter<>(responseType);
    }

    private static final class RxAdapter<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, ?> delegate;
        private final boolean single;

        @SuppressWarnings("unchecked")
        RxAdapter(CallAdapter<?, ?> delegate, boolean single) {
            this.delegate = (CallAdapter<R, ?>) delegate;
            this.single = single;
        }

        @Override
        public Type responseType() {
            // Reports the Rx adapter's body type, so Retrofit converts the body as that adapter
            // expects.
            return delegate.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(Call<R> call) {
            Object stream = delegate.adapt(call);
            // The unchecked casts hold because the delegate was looked up for Single when single
            // is true and for Flowable otherwise.
            return single ? new ApiTask<>((Single<Object>) stream) : new AsyncTasks<>((Flowable<Object>) stream);
        }
    }

    private static final class ApiCallAdapter<R> implements CallAdapter<R, ApiCall<R>> {
        private final Type responseType;
        private final Executor callbackExecutor;

        ApiCallAdapter(Type responseType, Executor callbackExecutor) {
            this.responseType = responseType;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public ApiCall<R> adapt(Call<R> call) {
            return new RetrofitApiCall<>(call, callbackExecutor);
        }
    }

    /** An ApiCall over Retrofit's call; callbacks run on Retrofit's callback executor. */
    private static final class RetrofitApiCall<T> implements ApiCall<T> {
        private final Call<T> delegate;
        private final Executor callbackExecutor;

        RetrofitApiCall(Call<T> delegate, Executor callbackExecutor) {
            this.delegate = delegate;
            this.callbackExecutor = callbackExecutor;
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public ApiCall<T> clone() {
            // A Retrofit call runs once; clone gives a fresh call with the same executor, for
            // example to retry after a failure.
            return new RetrofitApiCall<>(delegate.clone(), callbackExecutor);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void enqueue(final ApiCallback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, final Response<T> response) {
                    // Each outcome is handed to deliver; the callback gets this wrapper, not
                    // Retrofit's call, so its clone and cancel go through the wrapper too.
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(RetrofitApiCall.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, final Throwable t) {
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(RetrofitApiCall.this, t);
                        }
                    });
                }
            });
        }

        private void deliver(Runnable runnable) {
            // With no executor, the callback runs on the thread that delivered the outcome.
            if (callbackExecutor != null) {
                callbackExecutor.execute(runnable);
            } else {
                runnable.run();
            }
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }
    }

    private static final class LiveDataAdapter<R> implements CallAdapter<R, LiveData<R>> {
        private final Type responseType;

        LiveDataAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<R> adapt(final Call<R> call) {
            return new LiveData<R>() {
                // Kept per LiveData, so the request starts once even if observers leave and
                // return; later activations only see the value already posted.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                @SuppressWarnings("unchecked")
                protected void onActive() {
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue accepts calls from any thread and sets the value on
                                // the main thread.
                                postValue((R) new ApiResponse<>(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable t) {
                                // A failure also becomes an ApiResponse value, so observers get a
                                // single value either way.
                                postValue((R) new ApiResponse<>(t));
                            }
                        });
                    }
                }
            };
        }
    }
}
