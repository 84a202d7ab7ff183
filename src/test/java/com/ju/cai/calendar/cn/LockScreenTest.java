/*
 * Exercises the lock-screen flow. Screen broadcasts are settled through the app's registered
 * receiver, which posts a full-screen notification with id 2312, starts LockScreenTwoActivity
 * directly, or records why it skipped. setUp points the "lock_screen" KvStore's wallpaper URL at
 * the test server, so the page loads its image locally. Every test that builds the activity
 * destroys it in finally, because LockScreenConfig keeps a showing flag that would otherwise
 * suppress the lock screen in later tests. Helpers check Robolectric's captured logs and fake a
 * vertical drag measured in dp.
 */
package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenririx.android.common.storage.KvStore;
import com.ju.cai.calendar.cn.lockscreen.ui.LockScreenConfig;
import com.ju.cai.calendar.cn.lockscreen.ui.LockScreenTwoActivity;
import com.ju.cai.calendar.cn.utils.DisplayUtils;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import timber.log.Timber;

/**
 * A17 and A18: screen events go to the receiver FortuneApplication registered; the page loads its
 * wallpaper from the stand-in server (stubs/server/files/wallpaper.png), never from an outside host.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

  private Application app;
  private NotificationManager notifications;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    notifications = app.getSystemService(NotificationManager.class);
    // The URL is stored before any activity is built, so each page reads this value when it loads
    // its wallpaper.
    KvStore.Companion.forName("lock_screen").putString("wallpaper_url", TestServer.get().url() + "/files/wallpaper.png");
  }

  /**
   * Settling after sending lets the receiver's work, including posted or cancelled notifications,
   * finish before the caller asserts.
   */
  private void broadcast(String action) throws InterruptedException {
    app.sendBroadcast(new Intent(action));
    AppLauncher.settle();
  }

  private static boolean recorded(String line) {
    // Messages under the "RecordHelper" tag are compared by exact equality, so expected lines must
    // include their bracketed suffix.
    return ShadowLog.getLogsForTag("RecordHelper").stream().anyMatch(item -> item.msg.equals(line));
  }

  private static void slide(View view, float dp) {
    float up = DisplayUtils.dpToPx(dp);
    // The drag is only a down at y=500 and an up higher by dpToPx(dp), with no move events in
    // between. For example, slide(view, 130) lifts at 500 minus the pixel size of 130 dp.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 500, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 500 - up, 0));
  }

  @Test
  public void screenOffShowsLockScreenThatScreenOnAndUserPresentClear() throws Exception {
    broadcast(Intent.ACTION_SCREEN_OFF);
    // The notification is looked up by id 2312, and its channel must be "ls_01".
    Notification notification = shadowOf(notifications).getNotification(2312);
    assertEquals("ls_01", notification.getChannelId());
    // The saved intent inside the full-screen PendingIntent is reused to build the activity, so
    // the page starts exactly as the notification would launch it.
    Intent shown = shadowOf(notification.fullScreenIntent).getSavedIntent();
    assertEquals(LockScreenTwoActivity.class.getName(), shown.getComponent().getClassName());

    broadcast(Intent.ACTION_SCREEN_ON);
    // After the screen-on broadcast, no notification with id 2312 remains.
    assertNull(shadowOf(notifications).getNotification(2312));

    ActivityController<LockScreenTwoActivity> controller = Robolectric.buildActivity(LockScreenTwoActivity.class, shown).setup();
    try {
      // The keyguard is marked secure before USER_PRESENT is sent; in that state the showing page
      // must finish.
      shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
      broadcast(Intent.ACTION_USER_PRESENT);
      assertTrue(controller.get().isFinishing());
    } finally {
      controller.destroy(); // clears LockScreenConfig's showing flag
    }
  }

  @Test
  public void lockScreenPageShowsClockAndWallpaperAndSlideUpUnlocks() throws Exception {
    ActivityController<LockScreenTwoActivity> controller = Robolectric.buildActivity(LockScreenTwoActivity.class).setup();
    try {
      LockScreenTwoActivity activity = controller.get();
      AppLauncher.settle();
      // The clock is real time: blank it and let the next one-second tick refill it.
      TextView time = activity.findViewById(R.id.text_time);
      time.setText("");
      SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.getDefault());
      // The minute is read before and after the one-second idle, so either value passes if a
      // minute boundary falls between them.
      String before = hhmm.format(new Date());
      // Advancing the main looper clock one second runs the page's next clock tick, which refills
      // the blanked text.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
      assertTrue(Arrays.asList(before, hhmm.format(new Date())).contains(time.getText().toString()));
      assertEquals(new SimpleDateFormat("MM月dd日 EEE", Locale.getDefault()).format(new Date()), ((TextView) activity.findViewById(R.id.text_date)).getText().toString());
      // Glide got the stand-in's PNG (a slow machine may need more than one settle) and scaled it to the screen.
      ImageView background = activity.findViewById(R.id.img_background);
      // At most ten settles are tried, and the loop stops as soon as a drawable is set.
      for (int i = 0; i < 10 && background.getDrawable() == null; i++) {
        AppLauncher.settle();
      }
      BitmapDrawable wallpaper = (BitmapDrawable) background.getDrawable();
      // A bitmap as wide as the screen shows the image was scaled to the display width.
      assertEquals(DisplayUtils.getScreenWidth(activity), wallpaper.getBitmap().getWidth());

      // Back and menu presses are consumed, returning true, and the page stays open, so keys
      // cannot dismiss it.
      assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
      assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
      assertFalse(activity.isFinishing());

      KeyguardManager keyguard = app.getSystemService(KeyguardManager.class);
      // The keyguard is locked before the slide. The planted DebugTree routes Timber output into
      // ShadowLog so the dismiss message can be found, and uprootAll in finally keeps it from
      // leaking into other tests.
      shadowOf(keyguard).setKeyguardLocked(true);
      Timber.plant(new Timber.DebugTree());
      try {
        slide(activity.findViewById(R.id.slide_view), 130);
        // After the 130 dp slide and the unlock, the captured logs must contain
        // onDismissSucceeded, the unlock click must be recorded, and the page must be finishing.
        shadowOf(keyguard).setKeyguardLocked(false);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> "onDismissSucceeded".equals(item.msg)));
      } finally {
        Timber.uprootAll();
      }
      assertTrue(recorded("recordUnlockClick [function]"));
      assertTrue(activity.isFinishing());
    } finally {
      controller.destroy();
    }
  }

  @Test
  public void fullScreenAndLegacyRomsStartTheLockScreenDirectly() throws Exception {
    String display = Build.DISPLAY;
    try {
      // Each broadcast runs with a different manufacturer, and the second also with a changed
      // DISPLAY. The static DISPLAY field is restored in finally so later tests see its real
      // value.
      ShadowBuild.setManufacturer("Xiaomi");
      broadcast(Intent.ACTION_SCREEN_OFF);
      ShadowBuild.setManufacturer("Google");
      ReflectionHelpers.setStaticField(Build.class, "DISPLAY", "Flyme 6.1");
      broadcast(Intent.ACTION_SCREEN_OFF);
    } finally {
      ReflectionHelpers.setStaticField(Build.class, "DISPLAY", display);
    }
    // Each broadcast starts the activity directly, and the two starts are read back in order; no
    // notification is posted for either.
    assertEquals(LockScreenTwoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertEquals(LockScreenTwoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertNull(shadowOf(notifications).getNotification(2312));
  }

  @Test
  public void noSecondLockScreenWhileOneIsShowing() throws Exception {
    // The flag is saved and restored around the broadcast so this test's forced true does not
    // carry over.
    boolean showing = LockScreenConfig.INSTANCE.isActivityShowing();
    LockScreenConfig.INSTANCE.setActivityShowing(true);
    try {
      broadcast(Intent.ACTION_SCREEN_OFF);
    } finally {
      LockScreenConfig.INSTANCE.setActivityShowing(showing);
    }
    assertNull(shadowOf(notifications).getNotification(2312));
    // With a page already showing, the receiver posts nothing and records the skip as
    // "recordLockScreenDisable [existed]".
    assertTrue(recorded("recordLockScreenDisable [existed]"));
  }

  @Test
  public void wallpaperOnTheOssHostIsTakenFromTheCdnHost() {
    KvStore.Companion.forName("lock_screen").putString("wallpaper_url", "http://oss.wallpaper.example/img/a.jpg");
    // Only the host changes from the oss one to the cdn one; scheme and path are kept.
    assertEquals("http://cdn.wallpaper.example/img/a.jpg", LockScreenConfig.INSTANCE.getWallpaperUrl());
  }

  @Test
  public void slideShorterThan120dpRestoresTheView() throws Exception {
    ActivityController<LockScreenTwoActivity> controller = Robolectric.buildActivity(LockScreenTwoActivity.class).setup();
    try {
      // A 110 dp drag is short of the threshold, so the content view's alpha returns to 1 and the
      // page stays open.
      slide(controller.get().findViewById(R.id.slide_view), 110);
      assertEquals(1f, controller.get().findViewById(R.id.content_view).getAlpha(), 0f);
      assertFalse(controller.get().isFinishing());
    } finally {
      controller.destroy();
    }
  }
}
