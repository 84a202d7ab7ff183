/*
 * install() runs before each use. It points the config at TestServer, registers it with
 * ApiConfigHolder, sets the common context and has RetrofitFactory build its client. It then
 * clears the recorded requests, the clearToken counter and any answer override, so one test's
 * state does not leak into the next. Fields are volatile or concurrent because the interceptor
 * runs on OkHttp threads while test code reads and sets them.
 */
package com.ju.cai.calendar.cn;

import com.fenririx.android.common.CommonContext;
import com.fenririx.android.common.network.ApiConfig;
import com.fenririx.android.common.network.ApiConfigHolder;
import com.fenririx.android.common.network.RetrofitFactory;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/**
 * The ApiConfig the library tests share: points at the stand-in and records each request that
 * passes the library's auth interceptor. RetrofitFactory builds its client once per JVM, so
 * install() builds it right away with the recorder in it.
 */
final class TestApiConfig implements ApiConfig {
  static final String TOKEN = "cn01:TOKEN_PLACEHOLDER_001";
  static final TestApiConfig INSTANCE = new TestApiConfig();

  volatile String baseUrl;
  /**
   * getToken ignores the URL, so every request gets whatever value this field holds at that
   * moment.
   */
  volatile String token = TOKEN;
  /**
   * Counts clearToken calls so tests can check how often the library dropped the token. install()
   * resets it to 0.
   */
  final AtomicInteger cleared = new AtomicInteger();
  final List<Request> requests = new CopyOnWriteArrayList<>();
  /** When set, answers the requests in place of the stand-in (a test's own broken responses). */
  volatile Function<Request, Response> answer;

  static TestApiConfig install() throws IOException {
    INSTANCE.baseUrl = TestServer.get().url() + "/";
    ApiConfigHolder.setConfig(INSTANCE);
    CommonContext.INSTANCE.setContext(RuntimeEnvironment.getApplication());
    // Called after setConfig and setContext, so the client built here takes its interceptors from
    // this config.
    RetrofitFactory.INSTANCE.createRetrofit(null);
    INSTANCE.requests.clear();
    INSTANCE.cleared.set(0);
    INSTANCE.answer = null;
    return INSTANCE;
  }

  @Override
  public String getBaseUrl() {
    return baseUrl;
  }

  @Override
  public String getToken(HttpUrl url) {
    return token;
  }

  @Override
  public void clearToken() {
    cleared.incrementAndGet();
  }

  @Override
  public Interceptor[] getInterceptors() {
    return new Interceptor[] {chain -> {
      // The request is recorded before it is answered, so requests answered by the answer function
      // also appear in requests.
      requests.add(chain.request());
      return answer != null ? answer.apply(chain.request()) : chain.proceed(chain.request());
    }};
  }

  @Override
  public EventListener.Factory getEventListenerFactory() {
    return null;
  }
}
