package unnamed;

import com.welnetro.teacher.R;
import com.welnetro.teacher.app.App;

import okhttp3.HttpUrl;

/**
 * The web pages the screens open name their host in the code; like the API requests (ApiClient),
 * they go to the scheme, host and port of the setting api_base_url, with their own path and query.
 */
public final class ServerUrls {
    private ServerUrls() {
    }

    public static String of(String url) {
        HttpUrl base = HttpUrl.parse(App.Companion.requireApp().getString(R.string.api_base_url));
        HttpUrl page = HttpUrl.parse(url);
        if (base == null || page == null) {
            return url;
        }
        return page.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
