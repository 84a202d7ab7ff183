/*
 * OkHttp interceptor that adds device identity headers to each outgoing request, except IP lookup
 * requests, which go out as they came. It appends a Cookie carrying the device id and a Channel
 * header, and adds a client timestamp when the debug server flag is set.
 */
package com.ju.cai.calendar.cn.network;

import com.ju.cai.calendar.cn.AppConfig;
import com.ju.cai.calendar.cn.utils.KvStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthHeaderInterceptor implements Interceptor {

    public static String authToken = "";


    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        String token = AppConfig.INSTANCE.getDeviceId();


        Request.Builder builder = original.newBuilder();
        // IP lookup requests are sent without the app headers
        if (original.url().toString().contains("ip.taobao.com")) {
            return chain.proceed(original);
        }

        // addHeader appends rather than replaces, so a Cookie already on the request stays next to
        // this one; a null device id becomes an empty auth_token value.
        Request request = builder
                .addHeader("Cookie", "auth_token=" + (token == null ? "" : token))
                .addHeader("Channel", AppConfig.INSTANCE.getFallbackId())
                .build();

        Request.Builder requestBuilder = request.newBuilder();

        if (KvStore.instance.isDebugServer()) {
                requestBuilder
                        .header("Client-TimeStamp", String.valueOf(System.currentTimeMillis()));
        }

        return chain.proceed(requestBuilder.build());
    }


}
