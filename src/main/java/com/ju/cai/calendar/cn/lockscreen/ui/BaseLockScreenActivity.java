/*
 * Base activity for lock-screen pages. It shows itself over the keyguard and keeps the window in
 * immersive full screen each time it regains focus. It swallows Menu, and Back unless a subclass
 * allows it, so key presses cannot leave the page. onCreate registers a receiver for the app's own
 * "ACTION_ON_USER_PRESENT" broadcast and marks the page as showing in LockScreenConfig; onDestroy
 * undoes both, so LockScreenReceiver does not start a second copy while one is alive. Subclasses
 * override isBackKeyEnabled and isLightStatusBar to change key and status-bar behaviour.
 */
package com.ju.cai.calendar.cn.lockscreen.ui;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ju.cai.calendar.cn.base.BaseActivity;

import java.util.HashMap;

public abstract class BaseLockScreenActivity extends BaseActivity {
    /**
     * Lazily created id-to-View cache filled by findViewCached. A null lookup result is stored
     * too, but get then returns null, so that id is searched again on the next call.
     */
    private HashMap viewCache;

    private UserPresentReceiver userPresentReceiver;

    /**
     * Searches the window only until a view is found for the id. After that the cached View
     * instance is returned even if the content view is later replaced, because nothing in this
     * class clears the cache.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // 返回键是否交给父类处理
    public boolean isBackKeyEnabled() {
        return false;
    }

    /**
     * Subclasses return true to get dark status-bar icons. This only takes effect on API 23+,
     * inside setFullScreen.
     */
    public boolean isLightStatusBar() {
        return false;
    }

    /**
     * On API 26+ asks the system to dismiss the keyguard and reports the outcome to
     * DismissCallback. On older versions it does nothing and the page relies on
     * FLAG_DISMISS_KEYGUARD set in onCreate.
     */
    public final void dismissKeyguard() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            KeyguardManager keyguardManager = (KeyguardManager) this.getSystemService("keyguard");
            if (keyguardManager != null) {
                keyguardManager.requestDismissKeyguard(this, new DismissCallback());
            }
        }

    }

    @Override
    public void setFullScreen() {
        // Hides the navigation bar and lays content out beneath it. The sticky immersive flag (API
        // 19+) lets a swipe reveal the bars for a moment without dropping these flags.
        int uiFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLightStatusBar()) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        Window window = this.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(uiFlags);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait on every release except API 26 (O), where no lock is
        // requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Together these flags let the window appear above the lock screen and dismiss a
        // non-secure keyguard when it is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Registered here and unregistered in onDestroy. The page finishes itself once
        // LockScreenReceiver relays an unlock of a secure keyguard.
        this.userPresentReceiver = new UserPresentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_ON_USER_PRESENT");
        this.registerReceiver(this.userPresentReceiver, filter);
        // Marks the page as visible so that LockScreenReceiver.launch skips starting another
        // instance.
        LockScreenConfig.INSTANCE.setActivityShowing(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LockScreenConfig.INSTANCE.setActivityShowing(false);
        UserPresentReceiver receiver = this.userPresentReceiver;
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu is always consumed. Back reaches the superclass only when isBackKeyEnabled() returns
        // true.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                return isBackKeyEnabled() ? super.onKeyDown(keyCode, event) : true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags each time focus returns, so the bars are hidden again
        // after the window was covered.
        if (hasFocus) {
            this.setFullScreen();
        }

    }

    /**
     * Finishes the enclosing activity when the app's unlock broadcast arrives; it ignores any
     * other action.
     */
    private final class UserPresentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_ON_USER_PRESENT".equals(intent.getAction())) {
                BaseLockScreenActivity.this.finish();
            }
        }
    }
}
