/*
 * Defines a one-method conversion contract and a Factory whose body and string hooks all return
 * null by default. A subclass overrides only the directions it supports. The two static helpers
 * forward to Utils to read a generic type's arguments and its raw class.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public interface Converter<F, T> {
	@Nullable
	T convert(F value) throws IOException;

	abstract class Factory {
		@Nullable
		public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
				Annotation[] methodAnnotations, Retrofit retrofit) {
			return null;
		}

		@Nullable
		public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
			return null;
		}

		@Nullable
		public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
			return null;
		}

		/**
		 * index selects which type argument of the parameterized type to read.
		 */
		protected static Type getParameterUpperBound(int index, ParameterizedType type) {
			return Utils.getParameterUpperBound(index, type);
		}

		protected static Class<?> getRawType(Type type) {
			return Utils.getRawType(type);
		}
	}
}
