/*
 * Builds each settings-style screen under Robolectric, clicks views by id, and checks the result:
 * the next activity started, a stored preference, a toast, or the screen finishing. The tap helper
 * clicks a view and takes the next started Intent from the shadow of the shared Application.
 * getNextStartedActivity removes intents in order, so each tap must be read straight after its own
 * click, or a later check sees an earlier intent. assertBackCloses clicks a back view and expects
 * the activity to be finishing.
 */
package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ju.cai.calendar.cn.activitys.AboutUsActivity;
import com.ju.cai.calendar.cn.activitys.CommonWebActivity;
import com.ju.cai.calendar.cn.activitys.FxckGxbActivity;
import com.ju.cai.calendar.cn.activitys.NotificationSettingActivity;
import com.ju.cai.calendar.cn.activitys.PrivacyActivity;
import com.ju.cai.calendar.cn.activitys.RevocationActivity;
import com.ju.cai.calendar.cn.activitys.UserFeedbackActivity;
import com.fenririx.android.common.storage.KvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  /**
   * Intents started by any screen are queued on this application's shadow, which is where tap
   * reads them.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Returns null when the click started nothing, so a caller that calls getComponent on the result
   * fails with a NullPointerException, not an assertion message.
   */
  private Intent tap(Activity activity, int id) {
    activity.findViewById(id).performClick();
    return shadowOf(app).getNextStartedActivity();
  }

  private void assertBackCloses(Activity activity, int id) {
    activity.findViewById(id).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aboutShowsTheVersionName() {
    AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
    assertEquals("1.0.0", ((TextView) about.findViewById(R.id.tv_version_num)).getText().toString());
    assertBackCloses(about, R.id.ic_back);
  }

  @Test
  public void notificationSwitchIsStoredAndReadBack() {
    NotificationSettingActivity first = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
    SwitchCompat toggle = first.findViewById(R.id.sw_personal);
    // Unchecked at start only while nothing is stored under notification_is_open, so the switch
    // falls back to false.
    assertFalse(toggle.isChecked());
    toggle.performClick();
    // The click must already have written the value through KvStore. The false default means a key
    // that is still missing fails this check.
    assertTrue(KvStore.Companion.forName("notification_setting").getBoolean("notification_is_open", false));
    // A second, freshly set-up instance shows the switch is restored from storage on setup, not
    // kept in the first activity's memory.
    NotificationSettingActivity again = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
    assertTrue(((SwitchCompat) again.findViewById(R.id.sw_personal)).isChecked());
    assertBackCloses(again, R.id.iv_back);
  }

  @Test
  public void settingsRowsOpenWhatTheyName() {
    FxckGxbActivity settings = Robolectric.buildActivity(FxckGxbActivity.class).setup().get();
    // Each tap removes one intent from the queue, so these three lines read the privacy, feedback
    // and revocation intents in turn.
    assertEquals(PrivacyActivity.class.getName(), tap(settings, R.id.fl_setting).getComponent().getClassName());
    assertEquals(UserFeedbackActivity.class.getName(), tap(settings, R.id.fl_feedback).getComponent().getClassName());
    assertEquals(RevocationActivity.class.getName(), tap(settings, R.id.fl_revoke).getComponent().getClassName());
    Intent details = tap(settings, R.id.fl_clear);
    assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
    // The data URI has the form package:<name>, for example package:com.ju.cai.calendar.cn here.
    assertEquals("package:" + app.getPackageName(), details.getDataString());
    assertBackCloses(settings, R.id.iv_back);
  }

  @Test
  public void privacyRowsOpenPolicyPagesAndRevocation() {
    PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    assertEquals("type_privacy_policy", tap(privacy, R.id.fl_privacy_policy).getStringExtra("key_type"));
    assertEquals("type_user_agreement", tap(privacy, R.id.fl_user_agreement).getStringExtra("key_type"));
    assertEquals(RevocationActivity.class.getName(), tap(privacy, R.id.fl_user_revocation).getComponent().getClassName());
    assertBackCloses(privacy, R.id.iv_back);
  }

  @Test
  public void revocationOpensAppDetailsOrToastsWhenThatFails() {
    RevocationActivity revocation = Robolectric.buildActivity(RevocationActivity.class).setup().get();
    Intent details = tap(revocation, R.id.btn_go_set);
    assertEquals("package:" + app.getPackageName(), details.getDataString());
    // With checkActivities(true), Robolectric throws ActivityNotFoundException for an intent that
    // no activity resolves. The app-details intent resolves to nothing here, so the second click
    // takes the failure path that shows a toast.
    shadowOf(app).checkActivities(true);
    revocation.findViewById(R.id.btn_go_set).performClick();
    assertTrue(ShadowToast.shownToastCount() > 0);
    assertBackCloses(revocation, R.id.iv_back);
  }

  @Test
  public void policyPageWithUnknownTypeStillOpens() {
    // "other" matches neither type_privacy_policy nor type_user_agreement, which the privacy test
    // expects. The page must still open rather than finish at once.
    Intent intent = new Intent(app, CommonWebActivity.class).putExtra("key_type", "other");
    CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    assertFalse(page.isFinishing());
    assertBackCloses(page, R.id.iv_back);
  }
}
