/*
 * Builds Retrofit instances from the ApiConfig stored in ApiConfigHolder. They all share one
 * OkHttp client that carries the auth interceptor plus the config's interceptors and event
 * listener factory, and each gets an RxJava 2 call adapter and a Gson converter. Every path reads
 * the config through getConfig, so the config must be stored first.
 */
package com.fenririx.android.common.network;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitFactory {
    private static OkHttpClient okHttpClient;
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();
    private static final Interceptor authInterceptor = AuthInterceptor.INSTANCE;

    private RetrofitFactory() {}

    /**
     * Throws a RuntimeException when no ApiConfig is stored, so a missing setup fails as soon as a
     * Retrofit is built.
     */
    final ApiConfig getConfig() {
        ApiConfig config = ApiConfigHolder.getConfig();
        if (config == null) {
            throw new RuntimeException("Are you sure you have configured ApiConfig in your Application class?");
        }
        return config;
    }

    // The client is built once and reused for every Retrofit instance.
    private OkHttpClient getClient(Interceptor[] interceptors) {
        // Only the interceptors passed on the first call take effect; later calls get the cached
        // client and their argument is ignored.
        OkHttpClient client = okHttpClient;
        if (client == null) {
            client = buildClient(interceptors);
            okHttpClient = client;
        }
        return client;
    }

    private OkHttpClient buildClient(Interceptor[] interceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added first, so the auth headers, or the local 400, apply before any interceptor from
        // the config runs.
        builder.addInterceptor(authInterceptor);
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        EventListener.Factory factory = INSTANCE.getConfig().getEventListenerFactory();
        if (factory != null) {
            builder.eventListenerFactory(factory);
        }
        return builder.build();
    }

    public final Retrofit createRetrofit(String baseUrl) {
        if (baseUrl == null) {
            baseUrl = getConfig().getBaseUrl();
        }
        // Resolution order: an explicit argument wins, then the config's base URL, then the
        // hard-coded fallback.
        String actualBaseUrl = baseUrl == null ? "https://api.example/" : baseUrl;

        return new Retrofit.Builder()
                .client(getClient(getConfig().getInterceptors()))
                .baseUrl(actualBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
