/*
 * Hands out one shared Retrofit instance for the API. It is built with OkHttp timeouts from
 * Configration, fastjson conversion, and callbacks posted to the main thread. The instance is
 * rebuilt whenever the resolved base URL changes.
 */
package com.soltalia.qyyz.net.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.soltalia.qyyz.BuildConfig;
import com.soltalia.qyyz.Configration;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public class HttpRequestUtils {
    /**
     * The base URL comes from the system property qyyz.api.url when it is set (a local server),
     * else from BuildConfig.
     */
    public static final String API_URL_PROPERTY = "qyyz.api.url";
    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    public static synchronized Retrofit getDefaultRetrofit() {
        // Read again on each call, so a changed system property takes effect on the next call; the
        // default is the server address followed by the API version.
        String baseUrl = System.getProperty(API_URL_PROPERTY, BuildConfig.API_SERVER_URL + BuildConfig.API_VERSION);
        // Builds on the first call or when the URL differs from the one in use; otherwise the
        // cached instance is returned unchanged.
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(Configration.HTTP_CONNET_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(Configration.HTTP_READ_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(Configration.HTTP_WRITE_TIMEOUT, TimeUnit.SECONDS)
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    // callbacks on the main thread, as the screens expect
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }
}
