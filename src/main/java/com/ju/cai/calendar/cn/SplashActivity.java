/*
 * Launch screen that decides between the privacy consent dialog and going straight to the main
 * screen. KvStore's first-launch flag controls this. On first launch the GDPR dialog is shown:
 * agreeing continues, disagreeing exits the app, and the policy links open web pages through
 * Navigator. On later launches the main screen opens after a 50 ms delay. finishSplash clears the
 * flag, so the dialog appears only until the user agrees once.
 */
package com.ju.cai.calendar.cn;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ju.cai.calendar.cn.dialog.GdprDialog;
import com.ju.cai.calendar.cn.analytics.Navigator;
import com.ju.cai.calendar.cn.utils.KvStore;

import java.util.HashMap;

public final class SplashActivity extends AppCompatActivity {

  private HashMap<Integer, View> viewCache;

  /**
   * The delayed post is attached to the icon view; if that view is not found, nothing is posted
   * and the splash stays on screen.
   */
  private void scheduleNext() {
    if (KvStore.instance.isFirstLaunch()) {
      showPrivacyDialog();
    } else {
      ImageView icon = (ImageView) findCachedViewById(R.id.iv_icon);
      if (icon != null) {
        icon.postDelayed(new Runnable() {
          @Override
          public void run() {
            finishSplash();
          }
        }, 50L);
      }
    }
  }

  private void showPrivacyDialog() {
    new GdprDialog().buildDialog("splash_act", this)
        .setListener(new GdprDialog.Listener() {
          @Override
          public void onDismiss() {
          }

          @Override
          public void onPrivacyPolicyClick() {
            Navigator.instance.openWebPage(SplashActivity.this, "type_privacy_policy");
          }

          @Override
          public void onUserPolicyClick() {
            Navigator.instance.openWebPage(SplashActivity.this, "type_user_agreement");
          }

          @Override
          public void onDisagree() {
            // Disagreeing ends the whole process instead of leaving the splash on screen.
            System.exit(0);
          }

          @Override
          public void onAgree() {
            finishSplash();
          }

        })
        .show();
  }

  /**
   * The flag is cleared before navigating, so a later launch skips the dialog; finish() removes
   * the splash from the back stack.
   */
  private void finishSplash() {
    if (KvStore.instance.isFirstLaunch()) {
      KvStore.instance.setFirstLaunch(false);
    }
    Navigator.instance.launchMain(this, "splash");
    finish();
  }

  /** Looks up a view by id, caching the result. */
  public View findCachedViewById(int id) {
    // The cache is created lazily; a missing id stores null, so get() returns null again and
    // findViewById is repeated on every call for that id.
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
  protected void onCreate(Bundle savedInstanceState) {
    // The window background is cleared and the status bar is styled before super.onCreate and
    // setContentView.
    getWindow().setBackgroundDrawable(null);
    ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor("#ffffffff").fitsSystemWindows(true).init();
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    scheduleNext();
  }

}
