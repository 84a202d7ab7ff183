/*
 * Full-screen WebView host for the bingo-flip web page, bridging page JavaScript to native code.
 * onCreate inflates the layout, wires the error view's close action and calls setupWebView.
 * setupWebView configures the client callbacks and settings, exposes two JavaScript interfaces,
 * resolves the start URL and loads it. Page callbacks drive a rotating loading indicator, and
 * main-frame errors swap the WebView for a one-time error layout. The lazily created WebJsBridge
 * receives video-finish events from the JS interface callbacks, is resumed in onResume and
 * released before the WebView is destroyed in onDestroy.
 */
package com.ju.cai.calendar.cn.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewKt;

import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.jsbridge.WebAppInterface;
import com.norbefen.money.cn.web.jsinterface.CommonJsInterfaceV2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Receives the common JS events; some are handled here, and the rest fall back to the interface's
 * default implementations.
 */
public final class BingoFlipWebActivity extends Activity implements CommonJsInterfaceV2.CommonJsEvent {

  public static final Companion Companion = new Companion();

  private WebJsBridge jsInterface;

  private String h5SessionId;

  private RotateAnimation loadingAnimation;

  private boolean pageLoaded = false;

  /**
   * Guards onNormalError, so the error layout is switched in at most once per activity instance.
   */
  private boolean errorShown = false;

  private HashMap<Integer, View> viewCache;

  /**
   * Must run after setContentView, because getJsInterface and the loading views rely on the
   * inflated layout.
   */
  private void setupWebView(final WebView webView) {
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showLoading();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // currentUrl is assigned right after loadUrl, and the callbacks arrive later, so the
        // comparison sees the URL that was requested.
        if (TextUtils.equals(currentUrl, url)) {
          pageLoaded = true;
        }
        hideLoading();
        webView.getProgress();
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // from API 23 on, errors are handled by the overload below
          return;
        }
        onNormalError();
      }

      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures show the error view; failed sub-resources such as images leave
        // the page visible.
        if (request.isForMainFrame()) {
          onNormalError();
        }
      }

    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // The loading indicator is also hidden once progress reaches 100, so it does not depend
        // only on onPageFinished.
        if (newProgress >= 100) {
          pageLoaded = true;
          hideLoading();
        }
      }
    });
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.getSettings().setTextZoom(100);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setDatabaseEnabled(true);
    // Web database files are placed in the app cache directory.
    webView.getSettings().setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // With mixed content never allowed, an https page cannot load http sub-resources.
      webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    // Page scripts reach native code through these two window names; the first routes to
    // WebJsBridge, the second to WebAppInterface.
    webView.addJavascriptInterface(getJsInterface(), "BingoFlipJsInterface");
    webView.addJavascriptInterface(new WebAppInterface(getApplicationContext()), "BBaseJsInterface");

    // A rejected or absent extra falls back to the default page; a non-empty source extra is then
    // appended as a query parameter, so source=home loads the page with source=home added.
    String actualUrl = allowedUrl(getIntent().getStringExtra("url"));
    if (actualUrl == null) {
      actualUrl = getDefaultUrl();
    }
    String source = getIntent().getStringExtra("source");
    if (!TextUtils.isEmpty(source)) {
      actualUrl = Uri.parse(actualUrl).buildUpon()
          .appendQueryParameter("source", source)
          .toString();
    }
    webView.loadUrl(actualUrl);
    currentUrl = actualUrl;
  }

  private void dispatchJsEvent(String event, int needVideo) {
    // Forwards the event name and needVideo flag to the bridge, which reports the finished video
    // back to the page.
    getJsInterface().notifyIncentiveVideoFinish(event, needVideo);
  }

  private String currentUrl;

  private String getDefaultUrl() {
    return "http://cdn.game.example/game/webpage/entertainmentCity/bingo-flip/index.html#/";
  }

  /** Returns the url if it is served over http(s) from the host of the default page, otherwise null. */
  private String allowedUrl(String url) {
    if (url == null) {
      return null;
    }
    // For example, an https URL on the default page's host is returned unchanged, while a file
    // scheme URL or one on any other host returns null.
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    String host = uri.getHost();
    String defaultHost = Uri.parse(getDefaultUrl()).getHost();
    if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
        && host != null && host.equalsIgnoreCase(defaultHost)) {
      return url;
    }
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must be called before setContentView, or the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    );
    setContentView(R.layout.activity_lucky_wheel_web);

    NormalErrorView errorLayout = (NormalErrorView) findCachedViewById(R.id.error_layout);
    if (errorLayout != null) {
      // The callback is a Kotlin Function0, so it must return Unit.INSTANCE after finishing the
      // activity.
      errorLayout.setOnClose(new Function0<Unit>() {
        @Override
        public Unit invoke() {
          finish();
          return Unit.INSTANCE;
        }
      });
    }
    setupWebView((WebView) findCachedViewById(R.id.web_view));
  }

  @Override
  protected void onDestroy() {
    // The bridge is released first; then blank content is loaded and history cleared before
    // destroy, so the page stops running before the WebView is torn down.
    getJsInterface().release();
    WebView webView = (WebView) findCachedViewById(R.id.web_view);
    if (webView != null) {
      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
      webView.clearHistory();
      webView.destroy();
    }
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Resumes the bridge each time the activity returns to the foreground.
    getJsInterface().resume();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  /**
   * Created on first use with the cached WebView, so the layout must be inflated before the first
   * call.
   */
  private WebJsBridge getJsInterface() {
    if (jsInterface == null) {
      jsInterface = new WebJsBridge(this, (WebView) findCachedViewById(R.id.web_view));
    }
    return jsInterface;
  }

  private String getH5SessionId() {
    if (h5SessionId == null) {
      h5SessionId = SessionIdSupplier.INSTANCE.newSessionId();
    }
    return h5SessionId;
  }

  /**
   * One animation instance is built lazily and reused each time the loading indicator is shown.
   */
  private RotateAnimation getLoadingAnimation() {
    if (loadingAnimation == null) {
      loadingAnimation = LoadingAnimationFactory.INSTANCE.createAnimation();
    }
    return loadingAnimation;
  }

  private void showLoading() {
    ((LinearLayout) findCachedViewById(R.id.loading_layout)).setVisibility(View.VISIBLE);
    ((ImageView) findCachedViewById(R.id.img_loading)).startAnimation(getLoadingAnimation());
  }

  private void hideLoading() {
    ((LinearLayout) findCachedViewById(R.id.loading_layout)).setVisibility(View.GONE);
    ((ImageView) findCachedViewById(R.id.img_loading)).clearAnimation();
  }

  /** Looks up a view by id, caching the result. */
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  @Override
  public void onNormalError() {
    if (errorShown) return;
    errorShown = true;
    WebView webView = (WebView) findCachedViewById(R.id.web_view);
    if (webView != null) {
      ViewKt.setVisible(webView, false);
    }
    NormalErrorView errorLayout = (NormalErrorView) findCachedViewById(R.id.error_layout);
    if (errorLayout != null) {
      ViewKt.setVisible(errorLayout, true);
    }
  }

  @Override
  public void onSimpleIncentiveVideo(String source) {
    // These events have no handling here and go to the interface's Kotlin DefaultImpls with this
    // activity as the receiver.
    CommonJsInterfaceV2.CommonJsEvent.DefaultImpls.onSimpleIncentiveVideo(this, source);
  }

  @Override
  public void onIncentiveVideo(String source, int needVideo) {
    // Incentive-video requests are answered through dispatchJsEvent, which notifies the bridge.
    dispatchJsEvent(source, needVideo);
  }

  @Override
  public void onZhuiGuangHide() {
    CommonJsInterfaceV2.CommonJsEvent.DefaultImpls.onZhuiGuangHide(this);
  }

  @Override
  public void onInstallTaskDialog(String source) {
    CommonJsInterfaceV2.CommonJsEvent.DefaultImpls.onInstallTaskDialog(this, source);
  }

  @Override
  public void onZhuiGuangClose() {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result with an "action" extra reloads the start URL from the intent, not the page's
    // current URL; if that URL fails allowedUrl, nothing is reloaded.
    if (resultCode != Activity.RESULT_OK || data == null) return;
    if (data.getStringExtra("action") != null) {
      String url = allowedUrl(getIntent().getStringExtra("url"));
      if (url != null) ((WebView) findCachedViewById(R.id.web_view)).loadUrl(url);
    }
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  public static final class Companion {
    private Companion() {
    }
  }

}
