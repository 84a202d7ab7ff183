/*
 * Robolectric checks of what app start sets up and of the first-launch consent flow. The first
 * test looks at state the Application prepares: a working key-value store, a registered
 * lock-screen receiver and a network helper. The other two build SplashActivity, let
 * AppLauncher.settle bring up the consent dialog, and follow its agree button and its two policy
 * links.
 */
package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.ju.cai.calendar.cn.activitys.CommonWebActivity;
import com.ju.cai.calendar.cn.activitys.MainActivity;
import com.ju.cai.calendar.cn.lockscreen.ui.LockScreenReceiver;
import com.ju.cai.calendar.cn.startup.sdk.DeviceManager;
import com.ju.cai.calendar.cn.utils.KvStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void appStartSetsUpStoreReceiverAndDevice() {
    // A write and a read through the shared store show it is usable as soon as the app has
    // started.
    KvStore.instance.putLong("probe", 7L);
    assertEquals(7L, KvStore.instance.getLong("probe", 0L));
    // Only the receiver's type is checked, not the broadcasts it is registered for.
    assertTrue(shadowOf(app).getRegisteredReceivers().stream()
        .anyMatch(w -> w.broadcastReceiver instanceof LockScreenReceiver));
    assertNotNull(DeviceManager.instance.getNetwork());
  }

  @Test
  public void firstLaunchAgreeOpensMainAndIsRemembered() throws Exception {
    ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
    AppLauncher.settle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Agreeing must start MainActivity, finish the splash and clear the first-launch flag, the
    // three checks that follow.
    dialog.findViewById(R.id.tv_agree).performClick();
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertTrue(first.get().isFinishing());
    assertFalse(KvStore.instance.isFirstLaunch());

    // On the second launch nothing starts during setup; MainActivity follows once 50 ms of looper
    // time have passed, so the splash's delay must stay at or under 50 ms.
    Activity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertNull(shadowOf(app).getNextStartedActivity());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertTrue(second.isFinishing());
  }

  @Test
  public void consentLinksOpenPolicyPages() throws Exception {
    Robolectric.buildActivity(SplashActivity.class).setup();
    AppLauncher.settle();
    TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
    ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
    assertEquals(2, links.length);
    // Each row holds the key_type extra, the asset file name and the page title; the privacy link
    // must be the first span and the user agreement the second.
    String[][] expected = {{"type_privacy_policy", "privacy.html", "隐私政策"}, {"type_user_agreement", "user.html", "用户协议"}};
    for (int i = 0; i < 2; i++) {
      links[i].onClick(content);
      Intent intent = shadowOf(app).getNextStartedActivity();
      assertEquals(expected[i][0], intent.getStringExtra("key_type"));
      // The started intent is fed to a fresh CommonWebActivity to check which title and page it
      // shows.
      CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
      assertEquals(expected[i][2], ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
      String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
      // startsWith lets a query or fragment after the file name still pass, and the url is the
      // failure message.
      assertTrue(url, url.startsWith("file:///android_asset/url/" + expected[i][1]));
    }
  }
}
