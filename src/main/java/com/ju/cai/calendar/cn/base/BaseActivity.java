/*
 * Base activity that reads an optional "source" extra from the launching intent when it is
 * created. It also offers two helpers: switching the window to a hide-navigation layout, and
 * looking up views by id through a lazily created map, so a found view is searched for only once.
 */
package com.ju.cai.calendar.cn.base;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public class BaseActivity extends AppCompatActivity {

  /**
   * Maps a view id to the view found for it, and is created on the first lookup.
   */
  private HashMap viewCache;

  private String source = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.readSource();
  }

  public void setFullScreen() {
    Window window = this.getWindow();
    if (window != null) {
      // Hide the navigation bar; sticky immersive mode is only added from API 19 on
      int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
          ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
          : View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      View decorView = window.getDecorView();
      Intrinsics.checkExpressionValueIsNotNull(decorView, "window.decorView");
      decorView.setSystemUiVisibility(flags);
    }

  }

  public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View ret = (View) this.viewCache.get(id);
    // A miss, including an id whose earlier lookup returned null, triggers a fresh findViewById,
    // so views that are not found are searched for again on every call.
    if (ret == null) {
      ret = this.findViewById(id);
      this.viewCache.put(id, ret);
    }

    return ret;
  }

  private void readSource() {
    Intent intent = this.getIntent();
    if (intent != null) {
      // Replaces the empty default with the extra's value, which is null when the intent carries
      // no such extra.
      this.source = intent.getStringExtra("source");
    }

  }
}
