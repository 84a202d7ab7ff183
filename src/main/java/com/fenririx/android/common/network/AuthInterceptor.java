/*
 * OkHttp interceptor that looks up the token for each request's URL in the configured ApiConfig.
 * An empty token short-circuits the call; any other token re-sends the request with a cookie, a
 * millisecond timestamp and a UTC offset header.
 */
package com.fenririx.android.common.network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class AuthInterceptor implements Interceptor {
    public static final AuthInterceptor INSTANCE = new AuthInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        HttpUrl oldUrl = chain.request().url();

        // Without a token the request is not sent; a local 400 response is returned instead.
        if ("".equals(RetrofitFactory.INSTANCE.getConfig().getToken(oldUrl))) {
            // On this path chain.proceed is skipped, so no network I/O happens and the caller gets
            // code 400 with an empty text/html body.
            RetrofitFactory.INSTANCE.getConfig().clearToken();
            return new Response.Builder().code(400)
                    .protocol(Protocol.HTTP_2)
                    .message("Token Unavaliable")
                    .body(ResponseBody.create(MediaType.get("text/html; charset=utf-8"), ""))
                    .request(chain.request())
                    .build();
        }

        // The token is fetched again for the cookie, so a token abc becomes Cookie auth_token=abc,
        // next to the device clock in milliseconds and an offset such as UTC+08:00.
        Request authRequest = chain.request()
                .newBuilder()
                .addHeader("Cookie", "auth_token=" + RetrofitFactory.INSTANCE.getConfig().getToken(oldUrl))
                .addHeader("X-TS-Millisec", String.valueOf(TimeInfo.INSTANCE.getCurrentTimeMillis()))
                .addHeader("X-TZ-UTC", TimeInfo.INSTANCE.getUtcOffset())
                .build();
        return chain.proceed(authRequest);
    }
}
