/*
 * Checks that MainFragment, DeciveInfoFragment and RelaxFragment bind their view fields when added
 * to a plain FragmentActivity and clear them when removed. host and remove use commitNow, so the
 * view exists or is destroyed before the next line runs. MainFragment's four cards are clicked
 * through click(), and each action is checked through Robolectric shadows: a background-process
 * kill on the ActivityManager, deletion on disk in the cache directory, and the settings intents
 * that were started.
 */
package com.pribelio.supercleanmaster.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.minisea.example.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentBindingTest {

  private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

  private <T extends Fragment> T host(T fragment) {
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment;
  }

  private void remove(Fragment fragment) {
    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
  }

  private static ActivityManager.RunningAppProcessInfo process(String pkg) {
    // Uses the package as the process name and as the only package in the list, with pid 1.
    return new ActivityManager.RunningAppProcessInfo(pkg, 1, new String[] {pkg});
  }

  /** Clicks a card and lets the debounce re-enable clicks (it is static across tests). */
  private static void click(View view) {
    // performClick returns true only while a listener is set, so this fails as soon as a card has
    // lost its listener.
    assertTrue(view.performClick());
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void mainFragmentBindsCardsToActionsAndUnbindsOnce() throws Exception {
    MainFragment fragment = host(new MainFragment());
    View root = fragment.requireView();
    assertSame(root.findViewById(R.id.arc_store), fragment.arcStore);
    assertSame(root.findViewById(R.id.arc_process), fragment.arcProcess);
    assertSame(root.findViewById(R.id.capacity), fragment.capacity);

    ActivityManager manager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    // The list names the other app first and this app second. getBackgroundPackage reports the
    // last package passed to killBackgroundProcesses, so this app's own package must have been
    // skipped.
    shadowOf(manager).setProcesses(Arrays.asList(process("com.other.app"), process(activity.getPackageName())));
    click(root.findViewById(R.id.card1));
    assertEquals("com.other.app", shadowOf(manager).getBackgroundPackage());

    // Builds cacheDir/dir/junk. card2 must remove the whole dir folder, not just the file in it.
    File junk = new File(new File(activity.getCacheDir(), "dir"), "junk");
    assertTrue(junk.getParentFile().mkdirs() && junk.createNewFile());
    click(root.findViewById(R.id.card2));
    assertFalse(junk.getParentFile().exists());

    click(root.findViewById(R.id.card3));
    assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    click(root.findViewById(R.id.card4));
    assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

    remove(fragment);
    assertNull(fragment.arcStore);
    assertNull(fragment.arcProcess);
    assertNull(fragment.capacity);
    // After removal, no card may keep a listener that still refers to the destroyed fragment.
    for (int card : new int[] {R.id.card1, R.id.card2, R.id.card3, R.id.card4}) {
      assertFalse(root.findViewById(card).hasOnClickListeners());
    }
    try {
      // A second unbind must throw IllegalStateException with this exact message, so unbinding
      // only works once.
      fragment.onDestroyView();
      fail();
    } catch (IllegalStateException e) {
      assertEquals("Bindings already cleared.", e.getMessage());
    }
  }

  @Test
  public void webFragmentsBindAndUnbind() {
    DeciveInfoFragment info = host(new DeciveInfoFragment());
    assertSame(info.requireView().findViewById(R.id.webView), info.mWebView);
    assertSame(info.requireView().findViewById(R.id.progress_bar), info.mProgressBar);
    remove(info);
    assertNull(info.mWebView);
    assertNull(info.mProgressBar);

    RelaxFragment relax = host(new RelaxFragment());
    assertSame(relax.requireView().findViewById(R.id.webView), relax.mWebView);
    assertSame(relax.requireView().findViewById(R.id.progress_bar), relax.mProgressBar);
    remove(relax);
    assertNull(relax.mWebView);
    assertNull(relax.mProgressBar);
  }
}
