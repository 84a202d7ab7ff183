/*
 * Shows one of two bundled local HTML pages, the user agreement or the privacy policy, picked by
 * the "key_type" intent extra, under a title bar with a matching title and a back button that
 * finishes. The type is read and the URL and title are chosen before the base onCreate runs. A
 * missing or unknown type leaves both fields null, so getUrl returns about:blank and the title is
 * empty.
 */
package com.ju.cai.calendar.cn.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.utils.StatusBarUtils;

import java.util.Map;

public class CommonWebActivity extends BaseWebActivity {

	private static final String TAG = CommonWebActivity.class.getSimpleName();
	private String pageUrl;
	private TextView titleView;
	private LinearLayout containerLayout;
	private String pageTitle;
	private long resumedAtMillis;
	private String pageType;

	@Override
	public int getLayoutId() {
		return R.layout.activity_coin_wheel_web1;
	}

	@Override
	public void onRewardData(Map<String, ?> data) {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so pageUrl and pageTitle are already set when the base class
		// starts.
		readPageType();
		choosePage();
		super.onCreate(savedInstanceState);
		StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.theme_red));
		setupTitleBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumedAtMillis = System.currentTimeMillis();
	}

	/**
	 * Returns a blank page when key_type was missing or unrecognised.
	 */
	@Override
	public String getUrl() {
		return pageUrl == null ? "about:blank" : pageUrl;
	}

	private void readPageType() {
		if ((getIntent() != null) && (getIntent().hasExtra("key_type"))) {
			pageType = getIntent().getStringExtra("key_type");
		}


	}

	private void choosePage() {

		// Comparing on the constant means a null pageType falls through to the else branch without
		// an exception.
		if ("type_user_agreement".equals(pageType)) {
			this.pageUrl = "file:///android_asset/url/user.html";
			pageTitle = getResources().getString(R.string.str_user_policy);

		} else if ("type_privacy_policy".equals(pageType)) {
			this.pageUrl = "file:///android_asset/url/privacy.html";
			pageTitle = getResources().getString(R.string.str_private_policy);

		} else {
			// Leaves pageUrl and pageTitle null: getUrl then yields about:blank and the title bar
			// shows empty text.
			return;
		}
	}

	private void setupTitleBar() {
		titleView = findViewById(R.id.tv_title);
		containerLayout = (LinearLayout) findViewById(R.id.ll_container);
		findViewById(com.pocket.games.cn.R.id.iv_back).setOnClickListener(view -> onBackClicked(view));
		// pageTitle is null for an unrecognised type, and setText(null) shows an empty title.
		titleView.setText(pageTitle);

	}

	private void onBackClicked(View view) {
		finish();
	}
}
