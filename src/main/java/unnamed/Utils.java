package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Retrofit's type helpers ({@code retrofit2.Utils} is package-private): hands on to its factories' public copies. */
final class Utils extends retrofit2.Converter.Factory {
    private Utils() {
    }

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        return retrofit2.Converter.Factory.getParameterUpperBound(index, type);
    }

    public static Class<?> getRawType(Type type) {
        return retrofit2.Converter.Factory.getRawType(type);
    }
}
