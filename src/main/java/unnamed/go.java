package unnamed;

import android.content.Context;

/**
 * ACache under its minified name: a = get, d = getAsString, f = put, g = remove.
 */
public final class go {
    private final ACache cache;

    private go(ACache cache) {
        this.cache = cache;
    }

    public static go a(Context context) {
        return new go(ACache.get(context));
    }

    public String d(String key) {
        return cache.getAsString(key);
    }

    public void f(String key, String value) {
        cache.put(key, value);
    }

    public boolean g(String key) {
        return cache.remove(key);
    }
}
