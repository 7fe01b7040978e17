package app.core.common.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import app.net.interceptor.AuthHeaderInterceptor;
import app.net.interceptor.CircleResponseInterceptor;
import app.net.interceptor.DecryptInterceptor;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.TokenAuthenticator;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app backend. All services share one OkHttp client that
 * adds the common headers and the Authorization header, refreshes the token on 401 and decrypts
 * encrypted responses.
 */
public class ServiceFactory {

    private static volatile Retrofit retrofit;

    /** The API base: the host of AppConfig plus "api/". */
    public static String getBaseUrl() {
        return AppConfig.getHost() + "api/";
    }

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (ServiceFactory.class) {
                if (retrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15L, TimeUnit.SECONDS)
                            .readTimeout(20L, TimeUnit.SECONDS)
                            .writeTimeout(20L, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())
                            .addInterceptor(new AuthHeaderInterceptor())
                            .addInterceptor(new CircleResponseInterceptor())
                            .addInterceptor(new DecryptInterceptor())
                            .authenticator(new TokenAuthenticator())
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(getBaseUrl())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            // Callbacks of enqueued calls run on the main thread, as the screens
                            // that handle them expect.
                            .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }
}
