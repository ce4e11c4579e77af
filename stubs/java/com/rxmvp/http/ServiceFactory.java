/*
 * Working replacement for the com.rxmvp MVP library (not served by any registry): written from its callers.
 */
package com.rxmvp.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services (Gson bodies, RxJava 1 observables) on the server named by the system
 * property {@code api.base.url}, read at each call.
 */
public class ServiceFactory {
    /** The same server's second version, under this path of the base URL. */
    public static final String API_V2 = "v2/";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static String getBaseUrl() {
        return System.getProperty("api.base.url", "http://127.0.0.1:8080/");
    }

    public static <T> T createService(Class<T> serviceClass) {
        return createService("", serviceClass);
    }

    /** path is a path under the base URL, such as {@link #API_V2}. */
    public static <T> T createService(String path, Class<T> serviceClass) {
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl() + path)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(serviceClass);
    }
}
