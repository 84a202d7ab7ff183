package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void firstLaunchShowsConsentDialog() throws Exception {
    Robolectric.buildActivity(SplashActivity.class).setup();
    AppLauncher.settle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertTrue(AppLauncher.texts(dialog.getWindow().getDecorView()).contains("同意"));
  }
}
