/*
 * Declares an adapter that turns a Retrofit Call into a value of type T. Nested class a is an
 * abstract factory whose get returns an adapter for a return type and its annotations, or null.
 * Its static helpers hand type inspection to Utils.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Retrofit;

public interface CallAdapter<R, T> {
    Type a();

    T adapt(Call<R> call);

    public abstract static class a {
        @Nullable
        public abstract CallAdapter<?,?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);

        protected static Type getParameterUpperBound(int index, ParameterizedType type) {
            return Utils.getParameterUpperBound(index, type);
        }

        protected static Class<?> getRawType(Type type) {
            return Utils.getRawType(type);
        }
    }
}
