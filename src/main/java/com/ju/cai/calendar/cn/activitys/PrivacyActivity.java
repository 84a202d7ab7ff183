/*
 * Menu screen with back, privacy policy, user agreement and revocation rows, all sharing one
 * onClick that dispatches on the view id. Back finishes, the two policy rows open a web page
 * through Navigator with a type key, and revocation starts RevocationActivity. setupClickListeners
 * attaches listeners only to the rows the layout contains.
 */
package com.ju.cai.calendar.cn.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.analytics.Navigator;
import com.ju.cai.calendar.cn.base.BaseActivity;

import java.util.HashMap;

public final class PrivacyActivity extends BaseActivity implements View.OnClickListener {
	private HashMap viewCache;

	private final void setupClickListeners() {
		ImageView backView = (ImageView)this.findViewCached(R.id.iv_back);
		if (backView != null) {
			backView.setOnClickListener(this);
		}

		// A row missing from the layout gets no listener, so tapping it does nothing.
		FrameLayout privacyPolicyLayout = (FrameLayout)this.findViewCached(R.id.fl_privacy_policy);
		if (privacyPolicyLayout != null) {
			privacyPolicyLayout.setOnClickListener(this);
		}

		FrameLayout userAgreementLayout = (FrameLayout)this.findViewCached(R.id.fl_user_agreement);
		if (userAgreementLayout != null) {
			userAgreementLayout.setOnClickListener(this);
		}

		FrameLayout revocationLayout = (FrameLayout)this.findViewCached(R.id.fl_user_revocation);
		if (revocationLayout != null) {
			revocationLayout.setOnClickListener(this);
		}

	}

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
		// A null view gives a null id, which no branch matches.
		Integer viewId = v != null ? v.getId() : null;
		if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.iv_back)) {
			this.finish();
		} else if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.fl_privacy_policy)) {
			// These keys are the same strings CommonWebActivity checks to choose between its two
			// bundled pages.
			Navigator.instance.openWebPage(this, "type_privacy_policy");
		} else if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.fl_user_agreement)) {
			Navigator.instance.openWebPage(this, "type_user_agreement");
		} else if ((viewId != null) && (viewId == com.pocket.games.cn.R.id.fl_user_revocation)) {
			Intent intent = new Intent(PrivacyActivity.this, RevocationActivity.class);
			PrivacyActivity.this.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before setupClickListeners, or every lookup returns null and no row gets a
		// listener.
		this.setContentView(R.layout.activity_privacy);
		// White status bar with dark icons; fitsSystemWindows keeps the content below the bar.
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.statusBarColor(R.color.white);
		immersionBar.statusBarDarkFont(true);
		immersionBar.fitsSystemWindows(true);
		immersionBar.init();
		this.setupClickListeners();
	}
}
