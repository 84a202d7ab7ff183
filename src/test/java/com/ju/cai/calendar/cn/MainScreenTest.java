/*
 * Starts MainActivity under Robolectric with the test server running and checks the home and "me"
 * screens. It covers tab and pager wiring, the ranking list and balance served for the device,
 * links that start other activities, and the Wi-Fi name. start builds, sets up and settles the
 * activity. startedBy clicks a view and takes the next started activity from the shadow
 * application, so each call consumes one start, in click order. The Wi-Fi tests fake connectivity
 * on DeviceManager.context, and one replaces RxJava's schedulers with a TestScheduler to control
 * when the poll runs.
 */
package com.ju.cai.calendar.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ju.cai.calendar.cn.activitys.AboutUsActivity;
import com.ju.cai.calendar.cn.activitys.BingoFlipWebActivity;
import com.ju.cai.calendar.cn.activitys.CoinWheelWebActivity;
import com.ju.cai.calendar.cn.activitys.FxckGxbActivity;
import com.ju.cai.calendar.cn.activitys.MainActivity;
import com.ju.cai.calendar.cn.activitys.NotificationSettingActivity;
import com.ju.cai.calendar.cn.activitys.UserFeedbackActivity;
import com.ju.cai.calendar.cn.startup.sdk.DeviceManager;
import com.ju.cai.calendar.cn.utils.KvStore;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() throws Exception {
    // get is called only so the server is running before the activity sends its requests.
    TestServer.get();
  }

  private MainActivity start() throws Exception {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    AppLauncher.settle();
    return activity;
  }

  private String startedBy(MainActivity activity, int id) {
    activity.findViewById(id).performClick();
    // If the click starts nothing, getNextStartedActivity gives null and the call fails with a
    // NullPointerException rather than an assertion.
    return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
  }

  @Test
  public void tabsSwitchThePagerWhichDoesNotSwipe() throws Exception {
    MainActivity activity = start();
    TabLayout tabs = activity.findViewById(R.id.tab_layout);
    ViewPager pager = activity.findViewById(R.id.view_pager_no);
    assertEquals(2, tabs.getTabCount());
    tabs.getTabAt(1).select();
    assertEquals(1, pager.getCurrentItem());
    tabs.getTabAt(0).select();
    assertEquals(0, pager.getCurrentItem());
    // A move event is not handled by the pager's onTouchEvent, so pages change only through the
    // tabs.
    assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0)));
  }

  @Test
  public void homeListsTheRankingInOrderWithAlternatingRows() throws Exception {
    RecyclerView list = start().findViewById(R.id.recyclerView);
    RecyclerView.Adapter adapter = list.getAdapter();
    // The server's ranking yields 20 rows. The first and last are checked for name and score,
    // running from 996 down to 113.
    assertEquals(20, adapter.getItemCount());
    // The first two rows fill colors[0] and colors[1]. Every later row must match colors[i % 2],
    // so row 5 is compared with row 1, and the two colors must differ.
    int[] colors = new int[2];
    for (int i = 0; i < 20; i++) {
      RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
      adapter.bindViewHolder(holder, i);
      if (i == 0 || i == 19) {
        assertEquals(i == 0 ? "晨光漫步" : "快乐的兔子", ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(i == 0 ? "996" : "113", ((TextView) holder.itemView.findViewById(R.id.tv_score)).getText().toString());
      }
      int color = ((GradientDrawable) holder.itemView.findViewById(R.id.bl_ss).getBackground()).getColor().getDefaultColor();
      if (i < 2) {
        colors[i] = color;
      } else {
        assertEquals(colors[i % 2], color);
      }
    }
    assertNotEquals(colors[0], colors[1]);
  }

  @Test
  public void homeLinksOpenSettingsAndGames() throws Exception {
    MainActivity activity = start();
    assertEquals(FxckGxbActivity.class.getName(), startedBy(activity, R.id.settings));
    assertEquals(BingoFlipWebActivity.class.getName(), startedBy(activity, R.id.wifi_card1));
    assertEquals(CoinWheelWebActivity.class.getName(), startedBy(activity, R.id.wifi_card2));
  }

  @Test
  public void homeShowsTheBalanceTheServerHoldsForTheDeviceToken() throws Exception {
    // Token index 1 is stored before the activity starts, and the server answers a balance of 350
    // for it.
    KvStore.instance.putLong("token", 1L);
    TextView gold = start().findViewById(R.id.tv_gold_total);
    assertEquals("350", gold.getText().toString());
  }

  /** Grants location and joins the Wi-Fi network "HomeNet"; returns the device's connectivity. */
  private ConnectivityManager joinHomeNet() {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // The shadows are configured on services obtained through DeviceManager.context, not through
    // app.
    Context device = DeviceManager.context;
    ConnectivityManager connectivity = (ConnectivityManager) device.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    WifiInfo wifi = ShadowWifiInfo.newInstance();
    shadowOf(wifi).setSSID("HomeNet");
    shadowOf((WifiManager) device.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    return connectivity;
  }

  @Test
  public void wifiStateReachesTheHomeScreen() throws Exception {
    ConnectivityManager connectivity = joinHomeNet();

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    AppLauncher.settle();
    TextView name = controller.get().findViewById(R.id.tv_wifi_name);
    assertEquals("HomeNet", name.getText().toString());

    // With the active network cleared, the stop and restart cycle refreshes the name to the
    // not-connected text.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    controller.pause().stop().start().resume();
    AppLauncher.settle();
    assertEquals("WiFi未连接", name.getText().toString());
  }

  @Test
  public void aPauseWithoutStopLeavesNoWifiPollRunningAfterStop() throws Exception {
    TestScheduler clock = new TestScheduler();
    // Both computation and io work now run only when the test moves the TestScheduler.
    // RxJavaPlugins.reset in finally restores the real schedulers for other tests.
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    RxJavaPlugins.setIoSchedulerHandler(scheduler -> clock);
    try {
      ConnectivityManager connectivity = joinHomeNet();
      ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
      TextView name = controller.get().findViewById(R.id.tv_wifi_name);
      // This pause is followed by a resume without a stop. triggerActions runs only the work due
      // at the current virtual time.
      controller.pause().resume();
      clock.triggerActions();
      AppLauncher.settle();
      assertEquals("HomeNet", name.getText().toString());

      // After a real stop, the network is cleared and the clock moved ten seconds. The unchanged
      // name shows no poll survived the stop, even after the earlier bare pause.
      controller.pause().stop();
      shadowOf(connectivity).setActiveNetworkInfo(null);
      clock.advanceTimeBy(10, TimeUnit.SECONDS);
      AppLauncher.settle();
      assertEquals("HomeNet", name.getText().toString());
    } finally {
      RxJavaPlugins.reset();
    }
  }

  @Test
  public void meRowsOpenTheirScreens() throws Exception {
    MainActivity activity = start();
    assertEquals(AboutUsActivity.class.getName(), startedBy(activity, R.id.ll_about_us));
    assertEquals(UserFeedbackActivity.class.getName(), startedBy(activity, R.id.ll_advice));
    assertEquals(NotificationSettingActivity.class.getName(), startedBy(activity, R.id.ll_push));
    assertEquals(FxckGxbActivity.class.getName(), startedBy(activity, R.id.ll_privacy1));
  }
}
