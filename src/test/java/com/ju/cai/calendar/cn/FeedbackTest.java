/*
 * Drives UserFeedbackActivity under Robolectric against the shared test server from setUp. The
 * tests type into the activity's fields, then read the submit button's alpha and the latest toast.
 * One test checks that a valid submission adds exactly one entry to the server's recorded
 * feedbacks and closes the page. The other two check the content and contact rules that keep the
 * button dimmed.
 */
package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ju.cai.calendar.cn.activitys.UserFeedbackActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

  private StubServer server;
  private UserFeedbackActivity activity;

  @Before
  public void setUp() throws Exception {
    server = TestServer.get();
    activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
  }

  /**
   * Text set directly on the EditText runs the activity's text watchers at once, so the next
   * assertion already sees their effect on the counter, toast and alpha.
   */
  private void type(int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private float submitAlpha() {
    return activity.findViewById(R.id.tv_action).getAlpha();
  }

  @Test
  public void validFeedbackReachesTheServerAndCloses() throws Exception {
    // The server is shared, so earlier submissions may already be recorded; counting first lets
    // the test find its own entry at index before.
    int before = server.feedbacks().size();
    type(R.id.edt_feedback, "日历很好用");
    type(R.id.et_contact, "tester@example.com");
    // The counter shows 5 for the five characters typed, so it counts characters.
    assertEquals("5", ((TextView) activity.findViewById(R.id.tv_fill_length)).getText().toString());
    activity.findViewById(R.id.tv_action).performClick();
    // The second click must not send a second feedback, because only before + 1 entries are
    // expected.
    activity.findViewById(R.id.tv_action).performClick();
    // settle lets the request reach the server and its reply return before the page's state is
    // checked.
    AppLauncher.settle();
    List<Map<String, String>> feedbacks = server.feedbacks();
    assertEquals(before + 1, feedbacks.size());
    assertEquals("tester@example.com", feedbacks.get(before).get("mail"));
    assertEquals("日历很好用", feedbacks.get(before).get("content"));
    assertTrue(activity.isFinishing());
    assertEquals(activity.getString(R.string.str_feedback_success), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void contentMustHoldOneToHundredCharacters() {
    type(R.id.et_contact, "tester@example.com");
    type(R.id.edt_feedback, "好");
    assertEquals(1.0f, submitAlpha(), 0f);
    // new char[101] holds 101 '\0' characters, and replace turns each into the same character,
    // giving one more than the limit of 100.
    type(R.id.edt_feedback, new String(new char[101]).replace('\0', '字'));
    assertEquals(activity.getString(R.string.str_feedback_fill_overmax), ShadowToast.getTextOfLatestToast());
    // 0.3 marks the button as disabled and 1.0 as enabled; an empty content drops it back to 0.3
    // as well.
    assertEquals(0.3f, submitAlpha(), 0f);
    type(R.id.edt_feedback, "");
    assertEquals(0.3f, submitAlpha(), 0f);
  }

  @Test
  public void contactMustBeAnEmailOfElevenOrMoreCharacters() {
    type(R.id.edt_feedback, "好");
    type(R.id.et_contact, "a@b.cn");
    assertEquals(0, ShadowToast.shownToastCount());
    assertEquals(0.3f, submitAlpha(), 0f);
    // Eleven digits meet the length rule but not the email format, which does raise a toast.
    type(R.id.et_contact, "13800000000");
    assertEquals(activity.getString(R.string.login_email_format_error), ShadowToast.getTextOfLatestToast());
    assertEquals(0.3f, submitAlpha(), 0f);
  }
}
