/*
 * Settings the app supplies to the network layer: a base URL, a token per URL, a way to clear it,
 * extra interceptors and an event listener factory.
 */
package com.fenririx.android.common.network;

import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

public interface ApiConfig {
    String getBaseUrl();

    String getToken(HttpUrl url);

    void clearToken();

    Interceptor[] getInterceptors();

    EventListener.Factory getEventListenerFactory();
}
