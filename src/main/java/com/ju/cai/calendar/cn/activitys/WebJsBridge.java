/*
 * Adapts the shared CommonJsInterfaceV2 bridge to a given Activity and WebView and keeps its own
 * reference to the activity. release only delegates to the parent, and the nested Companion holds
 * nothing beyond its constructors.
 */
package com.ju.cai.calendar.cn.activitys;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.webkit.WebView;

import com.norbefen.money.cn.web.jsinterface.CommonJsInterfaceV2;

public final class WebJsBridge extends CommonJsInterfaceV2 {

  public static final Companion Companion = new Companion(null);

  public WebJsBridge(Activity activity, WebView webView) {
    super(activity, webView);
    // The null check on webView runs only after the parent constructor has already received it.
    Intrinsics.checkParameterIsNotNull(webView, "webView");
    this.activity = activity;
  }

  private Activity activity;

  @Override
  public void release() {
    super.release();
  }

  public static final class Companion {

    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
