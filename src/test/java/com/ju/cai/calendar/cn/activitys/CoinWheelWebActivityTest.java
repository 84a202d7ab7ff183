/*
 * Drives CoinWheelWebActivity through its JZJsInterface bridge and WebView shadow. start must run
 * first. It builds and sets up the activity with source and from extras, and keeps the controller,
 * web shadow and bridge in fields, so later lifecycle steps and bridge calls act on the same
 * instance. Each bridge call is followed by idle(), so main-looper work has run before views,
 * toasts, dialogs or the last script are checked. The reward helpers show a dialog from JSON, read
 * its title, and check that each button closes it and sends its value to the page.
 */
package com.ju.cai.calendar.cn.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ju.cai.calendar.cn.R;
import com.norbefen.money.cn.web.jsinterface.JZJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class CoinWheelWebActivityTest {

  private ActivityController<CoinWheelWebActivity> controller;
  private ShadowWebView web;
  private JZJsInterface bridge;

  private CoinWheelWebActivity start(String source, String from) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinWheelWebActivity.class)
        .putExtra("source", source).putExtra("from", from);
    controller = Robolectric.buildActivity(CoinWheelWebActivity.class, intent).setup();
    web = shadowOf((WebView) controller.get().findViewById(R.id.web_view));
    bridge = (JZJsInterface) web.getJavascriptInterface("JZJsInterface");
    return controller.get();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static int visibility(CoinWheelWebActivity activity, int id) {
    return activity.findViewById(id).getVisibility();
  }

  @Test
  public void pageDrivesViewsAndGetsCallbacks() throws Exception {
    CoinWheelWebActivity activity = start("task", "home");
    Uri url = Uri.parse(web.getLastLoadedUrl());
    assertEquals("cdn.games.example", url.getHost());
    // fromString throws on a sessionId that is missing or is not a UUID, so this line is itself
    // the check.
    UUID.fromString(url.getQueryParameter("sessionId"));
    assertEquals("task", url.getQueryParameter("source"));
    assertEquals("home", url.getQueryParameter("from"));
    // setup() runs onResume, so right after start the last script is the resume callback.
    assertEquals("javascript:if(window.resumeCallback){window.resumeCallback();}", web.getLastEvaluatedJavascript());

    bridge.showLoadingView();
    idle();
    assertEquals(View.VISIBLE, visibility(activity, R.id.loading_layout));
    bridge.hideLoadingView();
    idle();
    assertEquals(View.GONE, visibility(activity, R.id.loading_layout));
    bridge.showErrorPage();
    idle();
    assertEquals(View.VISIBLE, visibility(activity, R.id.error_layout));
    assertEquals(View.GONE, visibility(activity, R.id.web_view));
    bridge.hideErrorPage();
    idle();
    assertEquals(View.GONE, visibility(activity, R.id.error_layout));
    assertEquals(View.VISIBLE, visibility(activity, R.id.web_view));
    BingoFlipWebActivityTest.assertSubresourceFailureKeepsPage(activity.findViewById(R.id.web_view), activity.findViewById(R.id.error_layout));

    String source = "it's \"a\"\nline";
    // This bridge takes only the source. The page's second argument here is 0, where the Bingo
    // bridge test passes and gets back 1.
    bridge.launchIncentiveVideo(source);
    idle();
    org.json.JSONArray args = BingoFlipWebActivityTest.jsArguments(web.getLastEvaluatedJavascript(), "onIncentiveVideoFinish");
    assertEquals(2, args.length());
    assertEquals(source, args.get(0));
    assertEquals(0, args.get(1));

    bridge.showNagaAdPage();
    idle();
    // The toast uses a custom view, so its text is read from textView1 and not from the toast's
    // own text.
    TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textView1);
    assertEquals("啊呀，礼盒是空的 继续试试吧", toast.getText().toString());

    controller.pause();
    // Pausing evaluates pauseCallback. After showNagaAdPage, the last script on resume is
    // hideNagaAdPage, not the resumeCallback seen right after setup.
    assertEquals("javascript:if(window.pauseCallback){window.pauseCallback();}", web.getLastEvaluatedJavascript());
    controller.resume();
    assertEquals("javascript:if(window.hideNagaAdPage){window.hideNagaAdPage();}", web.getLastEvaluatedJavascript());
    bridge.exit();
    assertTrue(activity.isFinishing());
  }

  /** Shows the reward dialog for the page's json and returns its title. */
  private Dialog rewardDialog(String json) {
    bridge.showRewardDialog(json);
    idle();
    // getLatestDialog returns the most recently shown dialog, so each call must show a new one.
    // Together with the isShowing check, JSON that opens no dialog fails here.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  private static String title(Dialog dialog) {
    return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
  }

  /**
   * The value goes into the script in single quotes. The ad button and the close icon send '1',
   * and the continue button sends '0'.
   */
  private void assertDismissSends(Dialog dialog, int button, String value) {
    dialog.findViewById(button).performClick();
    idle();
    assertFalse(dialog.isShowing());
    assertEquals("javascript:if(window.onRewardDialogDismiss){window.onRewardDialogDismiss('" + value + "');}",
        web.getLastEvaluatedJavascript());
  }

  @Test
  public void rewardDialogShowsCoinsAndReportsEachButton() {
    start(null, null);
    Dialog dialog = rewardDialog("{\"coin\":30.0}");
    // A coin of 30.0 is shown without a decimal part, as 30.
    assertEquals("恭喜获得30金币", title(dialog));
    assertDismissSends(dialog, R.id.rv_btn_reward_ad_container, "1");
    assertDismissSends(rewardDialog("{\"coin\":30.0}"), R.id.rv_btn_reward_continue_container, "0");
    assertDismissSends(rewardDialog("{\"coin\":30.0}"), R.id.iv_close, "1");
  }

  @Test
  public void rewardAmountIsReadOnlyFromNumberCoin() {
    CoinWheelWebActivity activity = start(null, null);
    // 12.9 shows as 12, so the fraction is dropped, not rounded. A string "30", a different key,
    // or a Map holding an Integer all give 0.
    assertEquals("恭喜获得12金币", title(rewardDialog("{\"coin\":12.9}")));
    assertEquals("恭喜获得0金币", title(rewardDialog("{\"coin\":\"30\"}")));
    assertEquals("恭喜获得0金币", title(rewardDialog("{\"gold\":30}")));
    activity.onRewardData(java.util.Collections.singletonMap("coin", 30));
    assertEquals("恭喜获得0金币", title(ShadowDialog.getLatestDialog()));
  }
}
