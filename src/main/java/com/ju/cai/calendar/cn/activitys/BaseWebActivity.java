/*
 * Hosts a full-screen WebView page whose address comes from the launching intent or from the
 * subclass's getUrl, tagged with a per-instance session id. onCreate inflates the layout and
 * passes the WebView to setupWebView. That method wires page and progress callbacks to a loading
 * spinner and an error layout, and registers a JZJsInterface bridge that uses this activity as its
 * event receiver. The errorShown flag makes showing and hiding the error layout idempotent, and
 * views are looked up through findCachedView. Pause and resume are forwarded to the page's
 * pauseCallback and resumeCallback, and onDestroy tears the WebView down.
 */
package com.ju.cai.calendar.cn.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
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
import com.ju.cai.calendar.cn.views.CustomToast;
import com.norbefen.money.cn.web.jsinterface.JZJsInterface;

import java.io.File;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subclasses must supply getUrl and can override getLayoutId, canResume and onPageReady as hooks.
 */
public abstract class BaseWebActivity extends Activity implements JZJsInterface.JZJsEvent {

  /**
   * Built lazily on first access, with this activity as its JZJsEvent receiver.
   */
  private final Lazy jsInterface = LazyKt.lazy(new Function0() {
    @Override
    public Object invoke() {
      return this.create();
    }

    public final JZJsInterface create() {
      return new JZJsInterface(BaseWebActivity.this);
    }
  });
  private final Lazy loadingAnimation;
  private final io.reactivex.disposables.CompositeDisposable disposables;
  /**
   * A random UUID from SessionIdProvider, made once per activity instance, so a later reload of
   * currentUrl keeps the same id.
   */
  private final Lazy h5SessionId;
  private HashMap viewCache;

  private final void setupWebView(WebView webView) {
    // Exposes the bridge to page scripts as window.JZJsInterface; it is added before the loadUrl
    // at the end of this method, so the first page load can already use it.
    webView.addJavascriptInterface(this.getJsInterface(), "JZJsInterface");
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        BaseWebActivity.this.showLoadingView();
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // pageFinished is set here only when the finished url is exactly the one built below, so
        // other urls such as redirects leave it unchanged; onProgressChanged can still set it.
        if (Intrinsics.areEqual(BaseWebActivity.this.currentUrl, url)) {
          BaseWebActivity.this.pageFinished = true;
        }

        BaseWebActivity.this.hideLoadingView();
        webView.getProgress();
        BaseWebActivity.this.onPageReady();
      }

      // Older-API error callback that covers any load failure; showErrorView ignores repeat calls
      // while errorShown is true.
      @Override
      public void onReceivedError(WebView view, int errorCode, String description,
                                  String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        BaseWebActivity.this.showErrorView();
        Log.e("asdasa", "onReceivedError" + description);
      }

      // This variant also fires for subresources, so only main-frame failures swap in the error
      // layout; the others are only logged.
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request,
                                  WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
          BaseWebActivity.this.showErrorView();
        }
        Log.e("asdasa", "onReceivedError" + (error != null ? error.getDescription() : null));
      }
    });
    webView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Reaching 100 also counts as finished, whatever the url, and hides the spinner even if
        // onPageFinished has not run yet.
        if (newProgress >= 100) {
          BaseWebActivity.this.pageFinished = true;
          BaseWebActivity.this.hideLoadingView();
        }

      }
    });
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollBarEnabled(true);
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setPluginState(WebSettings.PluginState.ON);
    // A text zoom fixed at 100 keeps the page's font size independent of the system font scale.
    settings.setTextZoom(100);
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    Context appContext = this.getApplicationContext();
    File cacheDir = appContext.getCacheDir();
    settings.setDatabasePath(cacheDir.getAbsolutePath());
    // On API 21 and later, http resources inside an https page are blocked.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    // Append the session id and, when present, the source and from extras to the page url
    String extra = this.getIntent().getStringExtra("url");
    // The intent's url extra takes precedence over getUrl. Example: base P with source S and from
    // F becomes P?sessionId=U&source=S&from=F. An absent or empty source or from adds nothing, but
    // sessionId is always added.
    String url = Uri.parse(extra == null ? this.getUrl() : extra).buildUpon()
        .appendQueryParameter("sessionId", this.getH5SessionId()).toString();
    extra = this.getIntent().getStringExtra("source");
    this.source = extra;
    String from = this.getIntent().getStringExtra("from");
    if (extra != null && extra.length() != 0) {
      url = Uri.parse(url).buildUpon().appendQueryParameter("source", extra).toString();
    }

    if (from != null && from.length() != 0) {
      url = Uri.parse(url).buildUpon().appendQueryParameter("from", from).toString();
    }

    // Kept so that onPageFinished can recognise this load and onActivityResult can reload it.
    this.currentUrl = url;
    webView.loadUrl(url);
  }

  private final JZJsInterface getJsInterface() {
    return (JZJsInterface) this.jsInterface.getValue();
  }

  private final RotateAnimation getLoadingAnimation() {
    return (RotateAnimation) this.loadingAnimation.getValue();
  }

  private final String getH5SessionId() {
    return (String) this.h5SessionId.getValue();
  }

  public abstract String getUrl();

  private final void showLoadingView() {
    LinearLayout loadingLayout = (LinearLayout) this.findCachedView(R.id.loading_layout);
    if (loadingLayout != null) {
      ViewKt.setVisible(loadingLayout, true);
    }

    ImageView loadingImage = (ImageView) this.findCachedView(R.id.img_loading);
    if (loadingImage != null) {
      loadingImage.startAnimation(this.getLoadingAnimation());
    }

  }

  private final void hideLoadingView() {
    LinearLayout loadingLayout = (LinearLayout) this.findCachedView(R.id.loading_layout);
    if (loadingLayout != null) {
      ViewKt.setVisible(loadingLayout, false);
    }

    ImageView loadingImage = (ImageView) this.findCachedView(R.id.img_loading);
    if (loadingImage != null) {
      loadingImage.clearAnimation();
    }

  }

  private final void showErrorView() {
    if (!this.errorShown) {
      this.errorShown = true;
      WebView webView = (WebView) this.findCachedView(R.id.web_view);
      if (webView != null) {
        ViewKt.setVisible(webView, false);
      }

      NormalErrorView errorView = (NormalErrorView) this.findCachedView(R.id.error_layout);
      if (errorView != null) {
        ViewKt.setVisible(errorView, true);
      }

    }
  }

  private final void hideErrorView() {
    if (this.errorShown) {
      this.errorShown = false;
      WebView webView = (WebView) this.findCachedView(R.id.web_view);
      if (webView != null) {
        ViewKt.setVisible(webView, true);
      }

      NormalErrorView errorView = (NormalErrorView) this.findCachedView(R.id.error_layout);
      if (errorView != null) {
        ViewKt.setVisible(errorView, false);
      }

    }
  }

  /**
   * Looks a view up once and caches it by id. A missing view is stored as null, and because a null
   * hit looks like a miss, findViewById runs again on every later call for that id.
   */
  public View findCachedView(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * source must be non-null because replace is called on it, and status is spliced in as a number.
   * With source S and status 1, the page runs onIncentiveVideoFinish('S', 1). Nothing happens when
   * the layout has no web_view.
   */
  public void sendIncentiveResult(int status, String source) {
    WebView webView = (WebView) this.findCachedView(R.id.web_view);
    if (webView != null) {
      // Escape the value so it stays inside the JavaScript string literal
      String escapedSource = source.replace("\\", "\\\\").replace("'", "\\'")
          .replace("\n", "\\n").replace("\r", "\\r");
      webView.evaluateJavascript("javascript:onIncentiveVideoFinish('" + escapedSource + "', " + status + ")",
          null);
    }

  }

  @Override
  public void onIncentiveVideo(int status, String source) {
    Log.e("sadadasdsa", "launchIncentiveVideo");
    this.sendIncentiveResult(status, source);
  }

  public int getLayoutId() {
    return R.layout.activity_base_web;
  }

  @Override
  public void showNagaAd() {
    // Posted to the UI thread so the toast can be raised by a caller on another thread.
    this.runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        CustomToast.Companion.showShort(BaseWebActivity.this,
            "\u554a\u5440\uff0c\u793c\u76d2\u662f\u7a7a\u7684 \u7ee7\u7eed\u8bd5\u8bd5\u5427");
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any OK result carrying a non-empty action extra reloads the original url, session id
    // included; the action's value is not otherwise inspected.
    if (resultCode == Activity.RESULT_OK && data != null) {
      CharSequence action = data.getStringExtra("action");
      if (action != null && action.length() != 0) {
        ((WebView) this.findCachedView(R.id.web_view)).loadUrl(this.currentUrl);
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back always closes the activity rather than stepping back through the WebView's history.
    this.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The no-title feature must be requested before setContentView, which follows.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = this.getWindow();
    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.setContentView(this.getLayoutId());
    WebView webView = (WebView) this.findCachedView(R.id.web_view);
    this.setupWebView(webView);
  }

  @Override
  protected void onDestroy() {
    WebView webView = (WebView) this.findCachedView(R.id.web_view);
    if (webView != null) {
      // An empty page replaces the current one before the history is cleared and the WebView is
      // destroyed.
      webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
    }

    webView = (WebView) this.findCachedView(R.id.web_view);
    if (webView != null) {
      webView.clearHistory();
    }

    webView = (WebView) this.findCachedView(R.id.web_view);
    if (webView != null) {
      webView.destroy();
    }

    // Drops any RxJava subscriptions held in disposables.
    this.disposables.clear();
    super.onDestroy();
  }

  /**
   * Hook for subclasses: returning false stops onResume from calling the page's resumeCallback,
   * while pauseCallback is still sent on every pause.
   */
  public boolean canResume() {
    return true;
  }

  public final void resumeWebView() {
    WebView webView = (WebView) this.findCachedView(R.id.web_view);
    if (webView != null) {
      // Calls resumeCallback only if the page defined one, so pages without it raise no script
      // error.
      webView.evaluateJavascript("javascript:if(window.resumeCallback){window.resumeCallback();}",
          null);
    }

  }

  public final void pauseWebView() {
    WebView webView = (WebView) this.findCachedView(R.id.web_view);
    if (webView != null) {
      webView.evaluateJavascript("javascript:if(window.pauseCallback){window.pauseCallback();}",
          null);
    }

  }

  @Override
  public void onFeedback() {
  }

  @Override
  public void showLoading() {
    this.showLoadingView();
  }

  @Override
  public void hideLoading() {
    this.hideLoadingView();
  }

  @Override
  public void showError() {
    this.showErrorView();
  }

  @Override
  public void hideError() {
    this.hideErrorView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (this.canResume()) {
      this.resumeWebView();
    }

  }

  @Override
  protected void onPause() {
    super.onPause();
    this.pauseWebView();
  }

  /**
   * Empty hook run after every onPageFinished, whichever url finished.
   */
  public void onPageReady() {
  }

  private boolean errorShown;
  private String source;
  private String currentUrl;
  private boolean pageFinished;

  /**
   * Both lazies use singleton providers, so the animation and the session id are built on first
   * use, once per activity.
   */
  public BaseWebActivity() {
    this.loadingAnimation = LazyKt.lazy(LoadingAnimationProvider.INSTANCE);
    this.disposables = new io.reactivex.disposables.CompositeDisposable();
    this.h5SessionId = LazyKt.lazy(SessionIdProvider.INSTANCE);
  }

  /**
   * Static accessors that let other classes reach the private state and view helpers.
   */
  public static final void showLoadingState(BaseWebActivity activity) {
    activity.showLoadingView();
  }

  public static final void setPageFinished(BaseWebActivity activity, boolean finished) {
    activity.pageFinished = finished;
  }

  public static final String getCurrentUrl(BaseWebActivity activity) {
    return activity.currentUrl;
  }

  public static final void hideLoadingState(BaseWebActivity activity) {
    activity.hideLoadingView();
  }

  public static final void showErrorState(BaseWebActivity activity) {
    activity.showErrorView();
  }
}
