package unnamed;

import com.google.gson.reflect.TypeToken;
import io.reactivex.Flowable;
import io.reactivex.Single;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit call adapters for the service return types that stand for library types under other
 * names: AsyncTasks/wz0 (Flowable) and ApiTask/e01 (Single) are made by RxJava2CallAdapterFactory
 * and handed on under their own type; yo1 hands the Call on.
 */
public final class RxCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.create();

    public static RxCallAdapterFactory create() {
        return new RxCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (!(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (raw == yo1.class) {
            return new CallAdapter<Object, yo1<Object>>() {
                @Override
                public Type responseType() {
                    return inner;
                }

                @Override
                public yo1<Object> adapt(Call<Object> call) {
                    return yo1.of(call);
                }
            };
        }
        Class<?> rxType;
        if (raw == AsyncTasks.class || raw == wz0.class) {
            rxType = Flowable.class;
        } else if (raw == ApiTask.class || raw == e01.class) {
            rxType = Single.class;
        } else {
            return null;
        }
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> rxAdapter = (CallAdapter<Object, Object>) rxFactory.get(
                TypeToken.getParameterized(rxType, inner).getType(), annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return rxAdapter.responseType();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object adapt(Call<Object> call) {
                Object stream = rxAdapter.adapt(call);
                if (raw == AsyncTasks.class) {
                    return new AsyncTasks<>((Flowable<Object>) stream);
                } else if (raw == wz0.class) {
                    return new wz0<>((Flowable<Object>) stream);
                } else if (raw == ApiTask.class) {
                    return new ApiTask<>((Single<Object>) stream);
                }
                return new e01<>((Single<Object>) stream);
            }
        };
    }
}
