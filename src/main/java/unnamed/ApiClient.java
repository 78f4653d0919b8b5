package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.welnetro.teacher.R;
import com.welnetro.teacher.app.App;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit holder. The server's address is the string resource api_base_url; every request
 * of its OkHttp client goes to that scheme, host and port with its own path and query, so the
 * absolute hosts written in TeacherApi reach the same server.
 */
public final class ApiClient {
    public static final ApiClient instance = new ApiClient();

    public static final Companion Companion = new Companion();

    private volatile Retrofit retrofit;

    private volatile OkHttpClient client;

    private volatile TeacherApi uploadService;

    private ApiClient() {
    }

    public static final class Companion {
        private Companion() {
        }

        public ApiClient getInstance() {
            return instance;
        }
    }

    /**
     * Bit 1 of the mask takes the configured base URL for baseUrl, bit 2 the shared client.
     */
    public static Retrofit getRetrofit$default(ApiClient apiClient, String baseUrl, OkHttpClient client, int mask, Object marker) {
        return (mask & 3) == 3 ? apiClient.getRetrofit()
                : apiClient.getRetrofit((mask & 1) != 0 ? baseUrl() : baseUrl, (mask & 2) != 0 ? apiClient.getClient() : client);
    }

    public Retrofit getRetrofit() {
        Retrofit result = retrofit;
        if (result == null) {
            synchronized (this) {
                if (retrofit == null) {
                    retrofit = getRetrofit(baseUrl(), getClient());
                }
                result = retrofit;
            }
        }
        return result;
    }

    public Retrofit getRetrofit(String baseUrl, OkHttpClient client) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** The service for uploads (and every other TeacherApi call) on the shared Retrofit. */
    public TeacherApi getUploadService() {
        TeacherApi result = uploadService;
        if (result == null) {
            result = getRetrofit().create(TeacherApi.class);
            uploadService = result;
        }
        return result;
    }

    private OkHttpClient getClient() {
        OkHttpClient result = client;
        if (result == null) {
            synchronized (this) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .addInterceptor(new BaseUrlInterceptor(HttpUrl.parse(baseUrl())))
                            .build();
                }
                result = client;
            }
        }
        return result;
    }

    private static String baseUrl() {
        return App.Companion.requireApp().getString(R.string.api_base_url);
    }

    /** Sends each request to the configured scheme, host and port, keeping its path and query. */
    static final class BaseUrlInterceptor implements Interceptor {
        private final HttpUrl base;

        BaseUrlInterceptor(HttpUrl base) {
            this.base = base;
        }

        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl url = request.url().newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        }
    }
}
