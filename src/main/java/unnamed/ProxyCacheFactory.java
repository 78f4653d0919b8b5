/*
 * Static helpers that hand out ProxyCache instances: a DefaultProxyCache that takes no arguments,
 * or a FileProxyCache built from a Context.
 */
package unnamed;

import android.content.Context;

public class ProxyCacheFactory {
    public ProxyCacheFactory() {
    }

    public static ProxyCache createDefaultCache() {
        return new DefaultProxyCache();
    }

    public static ProxyCache createCache(Context context) {
        return new FileProxyCache(context);
    }
}
