/*
 * Robolectric test that starts the app as a launcher would: it asks the package manager for the
 * launch intent, builds that activity and prints the activity's name and visible texts. The taps
 * system property lists view id names; each is looked up in the activity's showing dialog and then
 * in the activity, clicked, and followed to any activity the click starts. settle is the common
 * wait after every start and click, and the other tests reuse it.
 */
package com.ju.cai.calendar.cn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Does the host's part of starting the app: boots FortuneApplication from the manifest, starts the
 * launcher activity with the stand-in server behind NetBase, and prints what the screen shows.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dtaps=tv_agree]
 * where taps names views (by id) to tap one after another, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    // Called before the first activity is built so whatever it prepares is in place when the app
    // makes its first requests.
    TestServer.get();
    Context app = RuntimeEnvironment.getApplication();
    Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    print(activity);
    // An unset property gives "", which splits into one empty name that the check below skips;
    // "tv_agree,,x" taps tv_agree and then x.
    for (String name : System.getProperty("taps", "").split(",")) {
      if (name.isEmpty()) {
        continue;
      }
      // getIdentifier returns 0 for a name the app does not define.
      View view = find(activity, app.getResources().getIdentifier(name, "id", app.getPackageName()));
      System.out.println("tap " + name + (view == null ? ": not on screen" : ""));
      if (view != null) {
        view.performClick();
        settle();
        // Only the next started intent is considered; an implicit intent without a component
        // leaves the current activity in place.
        Intent next = shadowOf((android.app.Application) app).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
          // The new activity replaces the current one for later taps and prints.
          activity = start(next);
        }
        print(activity);
      }
    }
  }

  @SuppressWarnings("unchecked")
  static Activity start(Intent intent) throws Exception {
    // The intent must name an explicit component; its class is loaded by name and setup runs it
    // through create, start, resume and visible.
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    settle();
    return activity;
  }

  /** Lets posted work, delayed posts and replies from the stand-in server reach the main thread. */
  static void settle() throws InterruptedException {
    // 30 rounds each sleep 30 ms of real time, so background threads such as network replies can
    // post their results, then run 100 ms of main-looper time; about 0.9 s real and 3 s looper
    // time in all.
    for (int i = 0; i < 30; i++) {
      Thread.sleep(30);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }

  static Activity ownerOf(Dialog dialog) {
    Context context = dialog.getContext();
    // Dialog contexts are often wrappers around the activity, so base contexts are unwrapped until
    // an Activity appears or the chain ends.
    while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
      context = ((android.content.ContextWrapper) context).getBaseContext();
    }
    // A dialog built on a non-activity context gives null, which never equals an activity.
    return context instanceof Activity ? (Activity) context : null;
  }

  static View find(Activity activity, int id) {
    Dialog dialog = ShadowDialog.getLatestDialog();
    // Only a showing dialog owned by this activity is searched, so a dialog left over from an
    // earlier activity cannot answer; a miss there falls back to the activity's own views.
    View view = dialog != null && dialog.isShowing() && ownerOf(dialog) == activity ? dialog.getWindow().getDecorView().findViewById(id) : null;
    return view != null ? view : activity.findViewById(id);
  }

  /** The texts of the visible TextViews under root, in layout order. */
  static List<String> texts(View root) {
    List<String> out = new ArrayList<>();
    // Empty texts are skipped, and isShown also excludes views under a hidden ancestor.
    if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0) {
      out.add(((TextView) root).getText().toString());
    }
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        // Depth-first with children in index order, which gives the texts in layout order.
        out.addAll(texts(((ViewGroup) root).getChildAt(i)));
      }
    }
    return out;
  }

  static void print(Activity activity) {
    // "(finishing)" marks an activity that has already called finish, such as a splash that handed
    // over to the next screen.
    System.out.println("screen: " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
    System.out.println("  texts: " + texts(activity.getWindow().getDecorView()));
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing() && ownerOf(dialog) == activity) {
      System.out.println("  dialog: " + texts(dialog.getWindow().getDecorView()));
    }
  }
}
