/*
 * Screen with one switch that shows and stores whether notifications are on. The value lives in
 * the KvStore named "notification_setting" under "notification_is_open", defaulting to false.
 * onCreate sets the switch from the stored value before attaching the change listener, then every
 * toggle writes straight back. The back button finishes the activity.
 */
package com.ju.cai.calendar.cn.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.ju.cai.calendar.cn.base.BaseActivity;
import com.fenririx.android.common.storage.KvStore;
import com.pocket.games.cn.R;

import java.util.HashMap;

public final class NotificationSettingActivity extends BaseActivity implements View.OnClickListener{

    private HashMap viewCache;

    private final KvStore preferences=KvStore.Companion.forName("notification_setting");

    /**
     * Static accessor that the anonymous switch listener uses to reach the private store.
     */
    public static final KvStore getPreferences(NotificationSettingActivity activity) {
        return activity.preferences;
    }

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

    @Override
    public void onClick(View v) {
        // A null view gives a null id and is ignored.
        Integer viewId = v != null ? v.getId() : null;
        if ((viewId != null) && (viewId == R.id.iv_back)) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(com.ju.cai.calendar.cn.R.layout.activity_notification_setting);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(com.ju.cai.calendar.cn.R.color.white);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.init();

        // 获取通知状态
        SwitchCompat personalSwitch = (SwitchCompat) this.findViewCached(com.ju.cai.calendar.cn.R.id.sw_personal);
        if (personalSwitch != null) {
            // Restored before the listener is attached, so setting the initial state does not
            // write back to the store.
            personalSwitch.setChecked(this.preferences.getBoolean( "notification_is_open",false));
        }

        ((ImageView)this.findViewCached(com.ju.cai.calendar.cn.R.id.iv_back)).setOnClickListener(this);
        SwitchCompat listenedSwitch = (SwitchCompat)this.findViewCached(com.ju.cai.calendar.cn.R.id.sw_personal);
        if (listenedSwitch != null) {
            listenedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // Writes on every change, so there is no separate save step.
                    NotificationSettingActivity.getPreferences(NotificationSettingActivity.this).putBoolean("notification_is_open", isChecked);
				}
			});
        }

    }
}
