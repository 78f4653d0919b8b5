package unnamed;

/** Gson's {@code com.google.gson.Gson} under another name: the letters of {@link of0}, toJson, and convert = toJson. */
public class JsonConverter extends of0 {
    public String toJson(Object src) {
        return r(src);
    }

    public String convert(Object src) {
        return r(src);
    }
}
