/*
 * A settings-style screen whose back, setting, feedback, revoke and clear rows all share one
 * onClick. setupClickListeners attaches this activity to each row it finds, and onClick dispatches
 * on the view id. Back finishes, setting opens the user agreement through Navigator, feedback
 * launches UserFeedbackActivity, revoke starts RevocationActivity, and clear opens the system
 * details page for this app's package. Views are looked up through a lazy id-to-view cache.
 */
package com.ju.cai.calendar.cn.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.analytics.Navigator;
import com.ju.cai.calendar.cn.base.BaseActivity;

import java.util.HashMap;

public final class FxckGxbActivity extends BaseActivity implements View.OnClickListener {

	private HashMap viewCache;

	/**
	 * A row that is missing from the layout is skipped rather than causing a crash, and it then
	 * gets no click handling.
	 */
	private final void setupClickListeners() {
		ImageView backView = (ImageView)this.findViewCached(R.id.iv_back);
		if (backView != null) {
			backView.setOnClickListener(this);
		}

		FrameLayout settingLayout = (FrameLayout)this.findViewCached(R.id.fl_setting);
		if (settingLayout != null) {
			settingLayout.setOnClickListener(this);
		}

		FrameLayout feedbackLayout = (FrameLayout)this.findViewCached(R.id.fl_feedback);
		if (feedbackLayout != null) {
			feedbackLayout.setOnClickListener(this);
		}

		FrameLayout revokeLayout = (FrameLayout)this.findViewCached(R.id.fl_revoke);
		if (revokeLayout != null) {
			revokeLayout.setOnClickListener(this);
		}

		FrameLayout clearLayout = (FrameLayout)this.findViewCached(R.id.fl_clear);
		if (clearLayout != null) {
			clearLayout.setOnClickListener(this);
		}

	}

	/**
	 * Lazy id-to-view cache. A lookup that returned null is retried on the next call because null
	 * is what the map hands back.
	 */
	@Override
	public View findViewCached(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}

		return view;
	}

	@Override
	public void onClick(View v) {
		// A null view gives a null id, which matches no branch, so the click is ignored.
		Integer viewId = v != null ? v.getId() : null;
		if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.iv_back)) {
			this.finish();
		} else if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.fl_setting)) {
			// Passes type_user_agreement, the same key_type value CommonWebActivity maps to its
			// bundled user agreement page.
			Navigator.instance.openPrivacy(this, "type_user_agreement");
		} else if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.fl_feedback)) {
			Navigator.instance.launch(this, "me_frg", UserFeedbackActivity.class);
		} else {
			Intent intent;
			if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.fl_revoke)) {
				intent = new Intent(FxckGxbActivity.this, RevocationActivity.class);
				FxckGxbActivity.this.startActivity(intent);
			} else {
				if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.fl_clear)) {
					intent = new Intent();
					intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
					// Builds a URI of the form package:<this app's package name>, so the settings
					// screen opens on this app's own details.
					Uri uri = Uri.parse("package" + ":" + this.getPackageName());
					intent.setData(uri);
					this.startActivity(intent);
				}

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupClickListeners. Before that, findViewById returns null and
		// every listener would be silently skipped.
		this.setContentView(R.layout.activity_fxck_gxb);
		// White status bar with dark icons so the icons stay visible on it; fitsSystemWindows
		// keeps the content below the bar.
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.white);
		immersionBar.statusBarDarkFont(true);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();
		this.setupClickListeners();
	}
}
