package unnamed;

import com.google.gson.Gson;
import java.lang.reflect.Type;

/** Gson's {@code com.google.gson.Gson} under its minified name (i/j = fromJson, r = toJson); Gson is final, so this hands on to one. */
public class of0 {
    private final Gson gson = new Gson();

    public <T> T i(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T j(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public String r(Object src) {
        return gson.toJson(src);
    }
}
