/*
 * Tests BingoFlipWebActivity through the shadow of its WebView: which URL loads for a given url
 * extra, which JavaScript interfaces are registered, which script runs after a bridge call, and
 * how the error layout and back button behave. start always passes source=home. jsArguments and
 * assertSubresourceFailureKeepsPage are static and package-visible, so CoinWheelWebActivityTest
 * reuses them. After a bridge call, the tests idle the main looper before reading the last
 * evaluated script or the view visibility.
 */
package com.ju.cai.calendar.cn.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.jsbridge.WebAppInterface;
import com.ju.cai.calendar.cn.network.TokenPool;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BingoFlipWebActivityTest {

  /**
   * The URL expected whenever the url extra is null or refused. It already carries source=home,
   * the value start always puts in the source extra.
   */
  private static final String PAGE = "http://cdn.game.example/game/webpage/entertainmentCity/bingo-flip/index.html?source=home#/";

  private static BingoFlipWebActivity start(String url) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BingoFlipWebActivity.class)
        .putExtra("url", url).putExtra("source", "home");
    return Robolectric.buildActivity(BingoFlipWebActivity.class, intent).setup().get();
  }

  private static ShadowWebView web(BingoFlipWebActivity activity) {
    return shadowOf((WebView) activity.findViewById(R.id.web_view));
  }

  /** The arguments of the script's call, read back as the JS/JSON literals they are. */
  static JSONArray jsArguments(String script, String function) throws Exception {
    // Example: the script javascript:onIncentiveVideoFinish('x',1) gives the literal 'x',1, which
    // parses as the array ["x",1]. org.json accepts the single quotes.
    String prefix = "javascript:" + function + "(";
    assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
    String literal = script.substring(prefix.length(), script.length() - 1);
    // A raw newline or U+2028 would mean the argument reached the script unescaped. Either one can
    // end a JavaScript string literal early.
    assertFalse(literal, literal.contains("\n") || literal.contains("\u2028"));
    // Wrapping the comma-separated arguments in brackets lets one JSONArray parse hold them all,
    // so args.length() counts them.
    return new JSONArray("[" + literal + "]");
  }

  /** The page allows no plain-http subresource, and one that fails to load (an image) leaves it shown. */
  static void assertSubresourceFailureKeepsPage(WebView view, View errorView) {
    assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    // The request is for a subresource (isForMainFrame false) and fails with code -2. The page
    // must stay VISIBLE and the error layout GONE, so only main-frame errors may switch views.
    shadowOf(view).getWebViewClient().onReceivedError(view, new WebResourceRequest() {
      @Override public Uri getUrl() { return Uri.parse("https://cdn.game.example/a.png"); }
      @Override public boolean isForMainFrame() { return false; }
      @Override public boolean isRedirect() { return false; }
      @Override public boolean hasGesture() { return false; }
      @Override public String getMethod() { return "GET"; }
      @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
    }, new WebResourceError() {
      @Override public int getErrorCode() { return -2; }
      @Override public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
    });
    assertEquals(View.VISIBLE, view.getVisibility());
    assertEquals(View.GONE, errorView.getVisibility());
  }

  @Test
  public void pageGetsIncentiveResultAndErrorViewClosesScreen() throws Exception {
    BingoFlipWebActivity activity = start(null);
    ShadowWebView web = web(activity);
    assertEquals(PAGE, web.getLastLoadedUrl());
    assertTrue(web.getJavascriptInterface("BBaseJsInterface") instanceof WebAppInterface);
    WebJsBridge bridge = (WebJsBridge) web.getJavascriptInterface("BingoFlipJsInterface");

    // Holds an apostrophe, a double quote, a newline and U+2028, so the string only survives the
    // round trip if the activity escapes every one.
    String source = "it's \"a\"\nline\u2028";
    bridge.launchIncentiveVideo(source, 1);
    shadowOf(Looper.getMainLooper()).idle();
    JSONArray args = jsArguments(web.getLastEvaluatedJavascript(), "onIncentiveVideoFinish");
    assertEquals(2, args.length());
    assertEquals(source, args.get(0));
    assertEquals(1, args.get(1));

    assertSubresourceFailureKeepsPage(activity.findViewById(R.id.web_view), activity.findViewById(R.id.error_layout));
    // Switches to the error layout without finishing. Only the btnBack click afterwards finishes
    // the screen.
    bridge.showNormalErrorDialog();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, activity.findViewById(R.id.web_view).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.error_layout).getVisibility());
    assertFalse(activity.isFinishing());
    activity.findViewById(R.id.btnBack).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void urlExtraOnlyFromDefaultHostAndExitFinishes() {
    // An https URL on cdn.game.example is kept and gets ?source=home added from the source extra.
    assertEquals("https://cdn.game.example/other?source=home", web(start("https://cdn.game.example/other")).getLastLoadedUrl());
    // Another host, a URL whose part before @ names cdn.game.example while its real host is
    // evil.example, and a javascript: scheme all fall back to PAGE. A check that matched a prefix
    // of the string would fail these cases.
    assertEquals(PAGE, web(start("http://evil.example/x")).getLastLoadedUrl());
    assertEquals(PAGE, web(start("http://cdn.game.example@evil.example/x")).getLastLoadedUrl());
    BingoFlipWebActivity activity = start("javascript://cdn.game.example/%0aalert(1)");
    assertEquals(PAGE, web(activity).getLastLoadedUrl());

    ((WebJsBridge) web(activity).getJavascriptInterface("BingoFlipJsInterface")).exit();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void webAppInterfaceAnswersFromTheApp() throws Exception {
    WebAppInterface app = (WebAppInterface) web(start(null)).getJavascriptInterface("BBaseJsInterface");
    // These values come from the test build and Robolectric's defaults: version code 1, locale
    // en_US, country US.
    assertEquals("com.ju.cai.calendar.cn", app.getPackageName());
    assertEquals(1, app.getAppVersion());
    assertEquals("日历", app.getAppName());
    assertEquals(TokenPool.instance.getToken(), app.getCooTekToken());
    assertEquals("en_US", app.getLocaleString());
    assertEquals("US", app.getCountryCode());
    assertEquals("我的", app.getNativeString("str_me"));
    // A resource name that does not exist gives an empty string, not an exception.
    assertEquals("", app.getNativeString("no_such_string"));
    // getDisplayMetrics and getDeviceInfo return JSON text, so the test parses them before
    // comparing single fields.
    JSONObject metrics = new JSONObject(app.getDisplayMetrics());
    assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, metrics.getInt("widthPixels"));
    JSONObject device = new JSONObject(app.getDeviceInfo());
    assertEquals(Build.MODEL, device.getString("MODEL"));
    assertEquals(Build.VERSION.SDK_INT, device.getJSONObject("VERSION").getInt("SDK_INT"));
  }
}
