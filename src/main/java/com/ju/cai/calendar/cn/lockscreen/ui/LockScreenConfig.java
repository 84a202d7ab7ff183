/*
 * Singleton holding lock-screen settings read from the "lock_screen" key-value store, plus an
 * in-memory flag telling whether a lock-screen activity is on screen. registerScreenReceiver
 * attaches a LockScreenReceiver to the application context for screen-off, screen-on and
 * user-present broadcasts, which starts the whole lock-screen flow.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import android.content.IntentFilter;

import com.ju.cai.calendar.cn.FortuneApplication;
import com.fenririx.android.common.storage.KvStore;

public final class LockScreenConfig {

    private LockScreenConfig() {
    }

    public static final LockScreenConfig INSTANCE;
    private static final KvStore config;
    /**
     * Static and not persisted. BaseLockScreenActivity sets it true in onCreate and false in
     * onDestroy, and LockScreenReceiver reads it to avoid a second launch.
     */
    private static boolean isActivityShowing;


    private final String replaceWallpaperHost(String url) {
        return url != null && url.contains("oss.wallpaper.example") ? url.replace("oss.wallpaper.example", "cdn.wallpaper.example") : url;
    }

    public final boolean isLockScreenEnabled() {
        // Counts as enabled when the key has never been written.
        return config.getBoolean("lock_screen_enable", true);
    }


    public final String getWallpaperUrl() {
        String defaultUrl = "http://cdn.wallpaper.example/img/bg_lockscreen_1.jpg";
        return this.replaceWallpaperHost(config.getString("wallpaper_url", defaultUrl));
    }


    public final boolean isActivityShowing() {
        return isActivityShowing;
    }

    public final void setActivityShowing(boolean showing) {
        isActivityShowing = showing;
    }

    public final boolean isLockScreenAllowed(){
        return true;
    }

    public final void registerScreenReceiver() {
        LockScreenReceiver receiver = new LockScreenReceiver ();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.USER_PRESENT");
        // Registered on the application context, so it lives as long as the process. Each call
        // registers another new receiver, so call this once.
        FortuneApplication.Companion.getApplication().registerReceiver(receiver, filter);
    }



    static {
        INSTANCE = new LockScreenConfig();
        config = KvStore.Companion.forName("lock_screen");
    }
}
