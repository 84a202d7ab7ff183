/*
 * Holds the single Retrofit instance shared by the network layer, built once when the class loads.
 * The base URL comes from the netbase.url system property, or the built-in default when it is
 * unset. Requests go through one OkHttp client with 7-second connect, read and write timeouts and
 * the auth header interceptor.
 */
package com.ju.cai.calendar.cn.network;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class NetBase {


  private static String baseUrl = "https://api.example/a/";
  public static final NetBase INSTANCE = new NetBase();

  private static final OkHttpClient client;
  private static final Retrofit retrofit;

  private NetBase() {
  }

  public final Retrofit getRetrofit() {
    Intrinsics.checkExpressionValueIsNotNull(retrofit, "retrofit");
    return retrofit;
  }

  static {
    // Retrofit rejects a base URL that does not end with a slash, so an override given in the
    // property must keep the trailing slash.
    baseUrl = System.getProperty("netbase.url", "https://api.example/a/");


    client = new OkHttpClient.Builder().connectTimeout(7, TimeUnit.SECONDS)
        .readTimeout(7, TimeUnit.SECONDS)
        .writeTimeout(7, TimeUnit.SECONDS)
        .addInterceptor(new AuthHeaderInterceptor()).build();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create());

    retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    retrofit = retrofitBuilder.build();
  }
}
