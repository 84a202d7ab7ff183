package com.ju.cai.calendar.cn.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.jsbridge.WebAppInterface;
import com.ju.cai.calendar.cn.network.TokenPool;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BingoFlipWebActivityTest {

  private static final String PAGE = "http://cdn.game.example/game/webpage/entertainmentCity/bingo-flip/index.html?source=home#/";

  private static BingoFlipWebActivity start(String url) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BingoFlipWebActivity.class)
        .putExtra("url", url).putExtra("source", "home");
    return Robolectric.buildActivity(BingoFlipWebActivity.class, intent).setup().get();
  }

  private static ShadowWebView web(BingoFlipWebActivity activity) {
    return shadowOf((WebView) activity.findViewById(R.id.web_view));
  }

  /** The one argument of the script's call, read back as the JS/JSON string literal it is. */
  static String jsArgument(String script, String function) throws Exception {
    String prefix = "javascript:" + function + "(";
    assertTrue(script, script.startsWith(prefix) && script.endsWith(")"));
    String literal = script.substring(prefix.length(), script.length() - 1);
    JSONTokener tokener = new JSONTokener(literal);
    Object value = tokener.nextValue();
    assertFalse(literal, tokener.more());
    assertFalse(literal, literal.contains("\n") || literal.contains("\u2028"));
    return (String) value;
  }

  @Test
  public void pageGetsIncentiveResultAndErrorViewClosesScreen() throws Exception {
    BingoFlipWebActivity activity = start(null);
    ShadowWebView web = web(activity);
    assertEquals(PAGE, web.getLastLoadedUrl());
    assertTrue(web.getJavascriptInterface("BBaseJsInterface") instanceof WebAppInterface);
    WebJsBridge bridge = (WebJsBridge) web.getJavascriptInterface("BingoFlipJsInterface");

    String source = "it's \"a\"\nline\u2028";
    bridge.launchIncentiveVideo(source, 1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(source, jsArgument(web.getLastEvaluatedJavascript(), "onIncentiveVideoFinish"));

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
    assertEquals("https://cdn.game.example/other?source=home", web(start("https://cdn.game.example/other")).getLastLoadedUrl());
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
    assertEquals("com.ju.cai.calendar.cn", app.getPackageName());
    assertEquals(1, app.getAppVersion());
    assertEquals("日历", app.getAppName());
    assertEquals(TokenPool.instance.getToken(), app.getCooTekToken());
    assertEquals("en_US", app.getLocaleString());
    assertEquals("US", app.getCountryCode());
    assertEquals("我的", app.getNativeString("str_me"));
    assertEquals("", app.getNativeString("no_such_string"));
    JSONObject metrics = new JSONObject(app.getDisplayMetrics());
    assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, metrics.getInt("widthPixels"));
    JSONObject device = new JSONObject(app.getDeviceInfo());
    assertEquals(Build.MODEL, device.getString("MODEL"));
    assertEquals(Build.VERSION.SDK_INT, device.getJSONObject("VERSION").getInt("SDK_INT"));
  }
}
