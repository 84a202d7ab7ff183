/*
 * Robolectric tests of the common library against the server at the address TestApiConfig installs
 * before each test: key-value stores, the client's headers and token handling, the result
 * transformer, downloads, remote config, user profile, thread hand-off and the README example.
 * TestApiConfig records every request sent and lets a test change the token or replace the
 * server's answer. Background work is awaited by polling with AppLauncher.settle, which also runs
 * the main looper so callbacks posted there are delivered.
 */
package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;

import com.fenririx.android.common.CommonContext;
import com.fenririx.android.common.network.ApiConfig;
import com.fenririx.android.common.network.ApiConfigHolder;
import com.fenririx.android.common.network.ApiException;
import com.fenririx.android.common.network.HttpResultTransformer;
import com.fenririx.android.common.network.RetrofitFactory;
import com.fenririx.android.common.network.bean.HttpBaseResp;
import com.fenririx.android.common.network.download.DownloadApiService;
import com.fenririx.android.common.network.download.DownloadListener;
import com.fenririx.android.common.network.download.FileDownloader;
import com.fenririx.android.common.remoteconfig.CommonConfig;
import com.fenririx.android.common.remoteconfig.CommonConfigApi;
import com.fenririx.android.common.remoteconfig.CommonConfigManager;
import com.fenririx.android.common.remoteconfig.CommonConfigReq;
import com.fenririx.android.common.remoteconfig.CommonConfigReqSource;
import com.fenririx.android.common.storage.KvStore;
import com.fenririx.android.common.threading.ThreadUtils;
import com.fenririx.android.common.userprofile.UserProfileLabel;
import com.fenririx.android.common.userprofile.UserProfileManager;
import com.fenririx.android.common.userprofile.UserProfileResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import retrofit2.HttpException;

/** The common library's jobs L1-L7 against the stand-in server, and the README example. */
@RunWith(RobolectricTestRunner.class)
public class CommonLibraryTest {

  /**
   * Bytes the server is expected to serve for files/privacy_policy_1.html, read relative to the
   * working directory; a missing file throws IllegalStateException while the class loads.
   */
  private static final byte[] POLICY = read("stubs/server/files/privacy_policy_1.html");
  private TestApiConfig config;
  private String url;

  @Before
  public void setUp() throws Exception {
    // Runs before every test; url is the base every request below is built on, and it must end in
    // "/" because paths are appended to it directly.
    config = TestApiConfig.install();
    url = config.baseUrl;
  }

  @Test
  public void storesKeepValuesPerName() {
    KvStore store = KvStore.Companion.forName("lib_test");
    // forName returns one shared instance per name.
    assertSame(store, KvStore.Companion.forName("lib_test"));
    store.putString("s", "v");
    store.putBoolean("b", true);
    // Parcelables must survive a round trip, including a profile with a nested label list,
    // compared with equals.
    store.putParcelable("c", new CommonConfig("u", 2));
    UserProfileResp profile = new UserProfileResp("app", "id", "u1", Arrays.asList(new UserProfileLabel("gender", "f")));
    store.putParcelable("p", profile);
    assertEquals("v", store.getString("s", null));
    assertTrue(store.getBoolean("b", false));
    assertEquals(2, store.getParcelable("c", CommonConfig.class).getVersion());
    assertEquals(profile, store.getParcelable("p", UserProfileResp.class));
    // A different name is a separate store, so the value written above is not visible there.
    assertNull(KvStore.Companion.forName("lib_test_other").getString("s", null));
  }

  @Test
  public void clientSendsAuthHeadersAndAnswersLocal400WithoutToken() throws Exception {
    DownloadApiService api = RetrofitFactory.INSTANCE.createRetrofit(null).create(DownloadApiService.class);
    long before = System.currentTimeMillis();
    // The body bytes must equal the file on disk exactly, and the request is read back from
    // config.requests.
    assertArrayEquals(POLICY, api.downloadFile(url + "files/privacy_policy_1.html").execute().body().bytes());
    Request sent = config.requests.get(0);
    // The token goes out as an auth_token cookie; X-TS-Millisec must be the send time in
    // milliseconds and X-TZ-UTC an offset of the form UTC+08:00.
    assertEquals("auth_token=" + TestApiConfig.TOKEN, sent.header("Cookie"));
    long ts = Long.parseLong(sent.header("X-TS-Millisec"));
    assertTrue(ts >= before && ts <= System.currentTimeMillis());
    assertTrue(sent.header("X-TZ-UTC"), sent.header("X-TZ-UTC").matches("UTC[+-]\\d\\d:\\d\\d"));

    // With an empty token the client answers 400 by itself: clearToken is called once and nothing
    // reaches the server, so requests still holds only the first entry.
    config.token = "";
    try {
      assertEquals(400, api.downloadFile(url + "files/privacy_policy_1.html").execute().code());
    } finally {
      // Restored in finally so a failure here cannot leave the following steps without a token.
      config.token = TestApiConfig.TOKEN;
    }
    assertEquals(1, config.cleared.get());
    assertEquals(1, config.requests.size());
  }

  @Test
  public void transformerUnwrapsFailsAndFallsBack() throws Exception {
    // A key the server does not know gets error code 2001, which the transformer turns into an
    // ApiException carrying this exact message.
    CommonConfigReq unknown = new CommonConfigReq(new CommonConfigReqSource("calendar", "1.0"), "nope", 1);
    long now = System.currentTimeMillis() / 1000;
    CommonConfigApi.INSTANCE.queryCommonConfig(unknown).compose(new HttpResultTransformer<CommonConfig>())
        .test().awaitDone(10, TimeUnit.SECONDS)
        .assertError(e -> e instanceof ApiException && e.getMessage().equals("ApiException errorCode = 2001 msg = config not found: nope/1 "));
    // ApiConfigHolder keeps a private static timestamp in seconds, read by reflection and expected
    // within 2 s of the request.
    Field timestamp = ApiConfigHolder.class.getDeclaredField("timestamp");
    timestamp.setAccessible(true);
    assertTrue(Math.abs((long) timestamp.get(null) - now) <= 2);

    // envelope builds responses without any server; an envelope without msg ends its message in
    // "msg =  ".
    envelope("{\"error_code\":7}").compose(new HttpResultTransformer<String>()).test()
        .assertError(e -> e.getMessage().equals("ApiException errorCode = 7 msg =  "));
    // Error code 0 passes data through unchanged.
    envelope("{\"error_code\":0,\"data\":\"d\"}").compose(new HttpResultTransformer<String>()).test().assertResult("d");
    // With (true, fallback) a missing data field emits the fallback; a null fallback completes
    // without an item, and the default constructor fails with NullPointerException.
    envelope("{\"error_code\":0}").compose(new HttpResultTransformer<String>(true, "fb")).test().assertResult("fb");
    envelope("{\"error_code\":0}").compose(new HttpResultTransformer<String>(true, null)).test().assertResult();
    envelope("{\"error_code\":0}").compose(new HttpResultTransformer<String>()).test().assertError(NullPointerException.class);
  }

  private static DownloadListener recorder(List<String> events) {
    // Records each callback as a string so tests can compare the exact sequence of events.
    return new DownloadListener() {
      @Override public void onStart() { events.add("start"); }
      @Override public void onProgress(int progress) { events.add("progress " + progress); }
      @Override public void onComplete(String path) { events.add("complete " + path); }
      @Override public void onError() { events.add("error"); }
    };
  }

  @Test
  public void downloadReportsProgressAndKeepsAnExistingFile() throws Exception {
    List<String> events = new ArrayList<>();
    DownloadListener listener = recorder(events);
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl/policy.html");
    // The target folder cache/dl need not exist beforehand.
    FileDownloader.INSTANCE.download(url + "files/privacy_policy_1.html", file.getParent(), "policy.html", listener);
    // await gives up quietly after about ten settle rounds, so a timeout shows up as a failed
    // assertion below.
    await(() -> events.contains("complete " + file.getAbsolutePath()));
    assertEquals("start", events.get(0));
    // Only the first event and the last two are fixed, because the number of progress steps
    // depends on how the body arrives.
    assertEquals(Arrays.asList("progress 100", "complete " + file.getAbsolutePath()), events.subList(events.size() - 2, events.size()));
    assertArrayEquals(POLICY, Files.readAllBytes(file.toPath()));

    events.clear();
    config.requests.clear();
    // The same target again: the existing file is reported complete at once, with no start event
    // and no request.
    FileDownloader.INSTANCE.download(url + "files/privacy_policy_1.html", file.getParent(), "policy.html", listener);
    await(() -> !events.isEmpty());
    assertEquals(Collections.singletonList("complete " + file.getPath()), events);
    assertTrue(config.requests.isEmpty());
  }

  /** Downloads into the cache's "dl2" folder and returns the listener's events once it has ended. */
  private List<String> download(String from, String fileName) throws Exception {
    List<String> events = new ArrayList<>();
    File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl2");
    FileDownloader.INSTANCE.download(from, dir.getPath(), fileName, recorder(events));
    // Waits for either final event, then settles once more so any late extra event would still be
    // recorded and break the exact comparisons.
    await(() -> events.contains("error") || events.stream().anyMatch(e -> e.startsWith("complete")));
    AppLauncher.settle();
    return events;
  }

  /** A 200 response whose body holds size bytes, announces length (-1: none) and may break after its bytes. */
  private void answer(int size, long length, boolean breaks) {
    // Replaces the server's reply; the announced length becomes the body's content length
    // independent of how many bytes it really holds.
    config.answer = request -> new okhttp3.Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1)
        .code(200).message("OK").body(okhttp3.ResponseBody.create(null, length, okio.Okio.buffer(
            new okio.ForwardingSource(new okio.Buffer().write(new byte[size])) {
              @Override public long read(okio.Buffer sink, long byteCount) throws java.io.IOException {
                long read = super.read(sink, byteCount);
                // With breaks set, reaching the end of the real bytes throws instead of signalling
                // end of stream, like a connection dropped mid-body.
                if (read == -1 && breaks) {
                  throw new java.io.IOException("connection reset");
                }
                return read;
              }
            }))).build();
  }

  @Test
  public void downloadReportsFailuresAndCompletesOnce() throws Exception {
    File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl2");
    // A file name with a folder in it is refused before any request, because its parent
    // dl2/missing does not exist.
    assertEquals(Collections.singletonList("error"), download(url + "files/privacy_policy_1.html", "missing/policy.html"));
    assertTrue(config.requests.isEmpty());
    // A path the server lacks reports only error and leaves no file behind.
    assertEquals(Collections.singletonList("error"), download(url + "files/no_such.html", "none.html"));
    assertFalse(new File(dir, "none.html").exists());

    answer(3000, 3000, false);
    String path = new File(dir, "big.bin").getAbsolutePath();
    // Three steps for 3000 bytes: 34, 68 and 100 match reads of 1024, 2048 and 3000 bytes rounded
    // down.
    assertEquals(Arrays.asList("start", "progress 34", "progress 68", "progress 100", "complete " + path), download(url, "big.bin"));
    answer(3000, -1, false);
    // Without an announced length no progress is reported, only start and complete.
    assertEquals(Arrays.asList("start", "complete " + new File(dir, "chunked.bin").getAbsolutePath()), download(url, "chunked.bin"));
    answer(1500, 3000, true);
    // 1500 of 3000 announced bytes give 34 and 50, then the break reports error and the partial
    // file is deleted.
    assertEquals(Arrays.asList("start", "progress 34", "progress 50", "error"), download(url, "broken.bin"));
    assertFalse(new File(dir, "broken.bin").exists());
  }

  @Test
  public void remoteConfigSavesFetchesPolicyAndFallsBack() throws Exception {
    CommonConfigManager manager = CommonConfigManager.INSTANCE;
    List<String> results = new ArrayList<>();
    CommonConfigReqSource source = new CommonConfigReqSource("calendar", "1.0");
    // getPolicyFilePath(1, true) names privacypolicy_1.html under filesDir/RemoteConfigCache,
    // which the last checks confirm.
    File policy = new File(manager.getPolicyFilePath(1, true));
    assertEquals("privacypolicy_1.html", policy.getName());

    // An unknown key with nothing cached yet gives false and an empty config, version 0 and an
    // empty url.
    manager.fetchConfig(new CommonConfigReq(source, "nope", 1), (ok, c) -> add(results, ok + " " + c.getVersion() + " " + c.getUrl()));
    await(() -> results.size() == 1);
    manager.fetchConfig(new CommonConfigReq(source, "privacy_policy", 1), (ok, c) -> add(results, ok + " " + c.getVersion() + " " + c.getUrl()));
    // Waits for the policy file rather than the callback, since the later steps read that file.
    await(policy::exists);
    // A failing fetch after a success hands back the cached config with false, as "false 1" shows.
    manager.fetchConfig(new CommonConfigReq(source, "nope", 1), (ok, c) -> add(results, ok + " " + c.getVersion() + " " + c.getUrl()));
    await(() -> results.size() == 3);

    String served = url + "files/privacy_policy_1.html";
    assertEquals(Arrays.asList("false 0 ", "true 1 " + served, "false 1 " + served), results);
    assertEquals(served, manager.getConfig().getUrl());
    assertEquals(new File(RuntimeEnvironment.getApplication().getFilesDir(), "RemoteConfigCache"), policy.getParentFile());
    assertArrayEquals(POLICY, Files.readAllBytes(policy.toPath()));
  }

  @Test
  public void userProfileCachesAndHandsBackLabels() throws Exception {
    List<Object> results = new ArrayList<>();
    UserProfileManager.OnFetchResultListener listener = new UserProfileManager.OnFetchResultListener() {
      @Override public void onSuccess(Map<String, String> resp) { results.add(resp); }
      @Override public void onError(Throwable throwable) { results.add(throwable); }
    };
    // The server answers fixed values for these labels, and the listener gets them as a plain map.
    UserProfileManager.INSTANCE.fetchUserProfile(new String[] {"fixed_channel_code", "gender"}, listener);
    await(() -> results.size() == 1);
    Map<String, String> expected = new HashMap<>();
    expected.put("fixed_channel_code", "c001");
    expected.put("gender", "f");
    assertEquals(expected, results.get(0));
    KvStore kv = KvStore.Companion.forName("common_user_profile");
    // The requested names are cached joined with "|", and the full response as a parcelable under
    // KEY_COMMON_USER_PROFILE.
    assertEquals("fixed_channel_code|gender", kv.getString("KEY_LAST_FETCHED_LABELS", null));
    assertEquals(Arrays.asList(new UserProfileLabel("fixed_channel_code", "c001"), new UserProfileLabel("gender", "f")),
        kv.getParcelable("KEY_COMMON_USER_PROFILE", UserProfileResp.class).getLabel());

    // An empty token makes the client answer 400 locally, and the listener receives it as a
    // Retrofit HttpException.
    config.token = "";
    try {
      UserProfileManager.INSTANCE.fetchUserProfile(new String[] {"gender"}, listener);
      await(() -> results.size() == 2);
    } finally {
      config.token = TestApiConfig.TOKEN;
    }
    assertEquals(400, ((HttpException) results.get(1)).code());
  }

  @Test
  public void threadUtilsHandsWorkToBackgroundAndMainThread() throws Exception {
    Thread main = Thread.currentThread();
    List<String> seen = Collections.synchronizedList(new ArrayList<>());
    // The background task posts to the main thread from its worker, while "posted" is queued from
    // the test thread, which is the main thread here.
    ThreadUtils.runInBackground(() -> {
      seen.add("background " + (Thread.currentThread() != main));
      ThreadUtils.runOnMainThread(() -> add(seen, "main " + (Thread.currentThread() == main)));
      return Unit.INSTANCE;
    });
    ThreadUtils.runOnMainThread(() -> add(seen, "posted"));
    // runOnMainThread posts even when called on the main thread, so "posted" is missing until the
    // looper runs.
    assertFalse(seen.contains("posted"));
    await(() -> seen.size() == 3);
    assertTrue(seen.containsAll(Arrays.asList("background true", "main true", "posted")));
  }

  @Test
  public void readmeExampleRunsAgainstStandIn() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    String baseUrl = url;
    // The README example installs its own ApiConfig; finally puts the test's config back so later
    // tests keep recording requests.
    try {
      // README example, as its caller writes it.
      ApiConfigHolder.setConfig(new ApiConfig() {
        String token = "cn01:TOKEN_PLACEHOLDER_001"; // the signed-in user's auth_token
        @Override public String getBaseUrl() { return baseUrl; }
        @Override public String getToken(HttpUrl url) { return token; }
        @Override public void clearToken() { token = ""; }
        @Override public Interceptor[] getInterceptors() { return null; }
        @Override public EventListener.Factory getEventListenerFactory() { return null; }
      });
      CommonContext.INSTANCE.setContext(context.getApplicationContext());

      CommonConfigManager.INSTANCE.fetchConfig(
          new CommonConfigReq(new CommonConfigReqSource("calendar", "1.0"), "privacy_policy", 1),
          (ok, config) -> {
            Log.d("demo", "config " + ok + " " + CommonConfigManager.INSTANCE.getPolicyFilePath(config.getVersion(), true));
            return Unit.INSTANCE;
          });

      UserProfileManager.INSTANCE.fetchUserProfile(new String[] {"fixed_channel_code"}, new UserProfileManager.OnFetchResultListener() {
        @Override public void onSuccess(Map<String, String> labels) { Log.d("demo", "profile " + labels); }
        @Override public void onError(Throwable e) { Log.d("demo", "profile failed " + e); }
      });

      FileDownloader.INSTANCE.download(baseUrl + "files/privacy_policy_1.html", context.getCacheDir().getPath(), "policy.html", new DownloadListener() {
        @Override public void onStart() { Log.d("demo", "download started"); }
        @Override public void onProgress(int progress) { Log.d("demo", "progress " + progress); }
        @Override public void onComplete(String path) { Log.d("demo", "saved " + path); }
        @Override public void onError() { Log.d("demo", "download failed"); }
      });
      // end of the README example

      File policy = new File(context.getFilesDir(), "RemoteConfigCache/privacypolicy_1.html");
      // At least five demo logs are needed: config, profile, download start, progress and saved;
      // the policy file must also exist.
      await(() -> policy.exists() && ShadowLog.getLogsForTag("demo").size() >= 5);
      List<String> logs = new ArrayList<>();
      ShadowLog.getLogsForTag("demo").forEach(item -> logs.add(item.msg));
      assertTrue(logs.toString(), logs.containsAll(Arrays.asList("config true " + policy.getPath(),
          "profile {fixed_channel_code=c001}", "progress 100", "saved " + new File(context.getCacheDir(), "policy.html").getPath())));
      assertArrayEquals(POLICY, Files.readAllBytes(policy.toPath()));
    } finally {
      ApiConfigHolder.setConfig(config);
    }
  }

  /**
   * Returns Unit so Java lambdas can serve as Kotlin function callbacks.
   */
  private static Unit add(List<String> list, String item) {
    list.add(item);
    return Unit.INSTANCE;
  }

  private static io.reactivex.Observable<HttpBaseResp<String>> envelope(String json) {
    // Gson parses the JSON into HttpBaseResp<String>, with TypeToken keeping the generic type, and
    // the result is emitted once.
    return io.reactivex.Observable.just(new Gson().fromJson(json, new TypeToken<HttpBaseResp<String>>() {}.getType()));
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    // At most ten settle rounds, about 9 s of real time, and it returns quietly if done never
    // becomes true.
    for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
      AppLauncher.settle();
    }
  }

  private static byte[] read(String path) {
    try {
      // The path is relative to the working directory, so tests must run from the folder that
      // holds stubs.
      return Files.readAllBytes(Paths.get(path));
    } catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
  }
}
