/*
 * Builds request and response body converters that share one Gson instance. For each requested
 * type it fetches a Gson TypeAdapter and wraps it in a JSON body converter. stringConverter is not
 * overridden, so it keeps the base class's null.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {
	public static GsonConverterFactory createDefault() {
		return create(new Gson());
	}

	public static GsonConverterFactory create(Gson gson) {
		// A null Gson is rejected here at creation, not later during the first conversion.
		Objects.requireNonNull(gson, "gson == null");
		return new GsonConverterFactory(gson);
	}

	private final Gson gson;

	private GsonConverterFactory(Gson gson) {
		this.gson = gson;
	}

	@Override
	public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
			Annotation[] methodAnnotations, Retrofit retrofit) {
		// The adapter is looked up once when the converter is created and is reused by that
		// converter for every conversion.
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new JsonRequestBodyConverter<>(gson, adapter);
	}

	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
		return new JsonResponseBodyConverter<>(gson, adapter);
	}
}
