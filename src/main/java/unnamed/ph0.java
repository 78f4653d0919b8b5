package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson's {@code com.google.gson.reflect.TypeToken} under its minified name; {@code e} = getType. Gson
 * reads the type only from direct subclasses of TypeToken, so this takes it from its own subclass.
 */
public abstract class ph0<T> {
    private final Type type;

    protected ph0() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type e() {
        return type;
    }
}
