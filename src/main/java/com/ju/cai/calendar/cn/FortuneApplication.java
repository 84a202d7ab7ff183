/*
 * Application entry point that stores the running instance in a static field for app-wide access.
 * It sets up storage, lock-screen handling and the device manager only when running in the main
 * process, so secondary processes skip that work. It also ends its own process when the system
 * reports low memory.
 */
package com.ju.cai.calendar.cn;

import android.app.Application;
import android.content.Context;

import com.ju.cai.calendar.cn.startup.sdk.DeviceManager;
import com.ju.cai.calendar.cn.lockscreen.ui.LockScreenConfig;
import com.ju.cai.calendar.cn.utils.ProcessUtils;
import com.tencent.mmkv.MMKV;

public final class FortuneApplication extends Application {

  public static Application application;

  /**
   * Gives static access to the stored application instance; it returns null until onCreate has
   * run.
   */
  public static final Companion Companion = new Companion();

  private final String tag = FortuneApplication.class.getSimpleName();

  private void initModules() {
    Context context = this;
    // MMKV.initialize must run before any MMKV instance is opened, so it comes first in module
    // setup.
    MMKV.initialize(context);
    initLockScreen();
    DeviceManager.instance.init(context);
  }

  private void initLockScreen() {
    LockScreenConfig.INSTANCE.registerScreenReceiver();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // The instance is stored before the process check, so every process of the app can reach it,
    // not only the main one.
    application = this;
    String processName = ProcessUtils.INSTANCE.getProcessName(this, android.os.Process.myPid());
    // Only the main process initializes the app modules
    if (processName == null || !processName.equals(getPackageName())) {
      return;
    }
    initModules();
  }

  @Override
  public void onLowMemory() {
    android.os.Process.killProcess(android.os.Process.myPid());
    super.onLowMemory();
  }

  public static final class Companion {
    private Companion() {
    }

    public final Application getApplication() {
      return application;
    }
  }

}
