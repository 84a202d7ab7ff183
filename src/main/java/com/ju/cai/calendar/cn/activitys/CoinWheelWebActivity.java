/*
 * Hosts the coin wheel web page at a fixed address and passes native events into its JavaScript.
 * When reward data arrives, it shows a CoinWheelRewardDialog for the coin amount, and the dialog's
 * buttons report back to the page through window.onRewardDialogDismiss with 1 or 0. Incentive
 * video results go to onIncentiveVideoFinish. showNagaAd sets a flag that the next onResume
 * consumes to call the page's hideNagaAdPage once. View lookups go through a lazily built
 * id-to-view cache.
 */
package com.ju.cai.calendar.cn.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.ju.cai.calendar.cn.R;
import com.ju.cai.calendar.cn.views.CoinWheelRewardDialog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CoinWheelWebActivity extends BaseWebActivity {

    public static final Companion Companion = new Companion(null);

	/**
	 * Static bridge that lets the separate handler classes reach the private sender. The confirm
	 * and close handlers pass 1 and the continue button passes 0.
	 */
	public static final void dispatchRewardDismiss(com.ju.cai.calendar.cn.activitys.CoinWheelWebActivity activity, int amount) {
		activity.sendRewardDismissToWeb(amount);
	}

    /**
     * The int is spliced in between quotes, so the page gets a string such as '1' rather than a
     * number. The window check makes the call do nothing when the page has not defined the
     * function. Nothing runs when the layout has no web_view.
     */
    private final void sendRewardDismissToWeb(int value) {
        final WebView webView = (android.webkit.WebView) this.findCachedView(R.id.web_view);
        if (webView != null) {
            webView.evaluateJavascript("javascript:if(window.onRewardDialogDismiss){window.onRewardDialogDismiss('" + value + "');}", null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_wheel_web;
    }

    /**
     * Created on first lookup and keyed by the boxed view id.
     */
    private HashMap viewCache;

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // When findViewById returns null, that null is stored, and the next call misses again and
        // repeats the lookup.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void sendIncentiveResult(int index, String source) {
        final WebView webView = (android.webkit.WebView) this.findCachedView(R.id.web_view);
        if (webView != null) {
            // quoted as a JS string literal so the value cannot break out of the call
            webView.evaluateJavascript("javascript:onIncentiveVideoFinish(" + JSONObject.quote(source) + ", " + index + ")", null);
        }
    }

    @Override
    public void onRewardData(Map<String, ? extends Object> data) {
        Log.e("sadasdas", "showRewardDialog activity");
        Object coinValue = data.get("coin");
        // Only a Double is used. A missing "coin" key or any other type, including an Integer,
        // gives 0.0. The int cast below truncates, so 12.9 becomes 12.
        double rewardValue = coinValue instanceof Double ? (Double) coinValue : 0.0;
        // No dialog is shown for an activity that is already finishing.
        if (!this.isFinishing()) {
            CoinWheelRewardDialog dialog=new CoinWheelRewardDialog(this, (int)rewardValue);
            dialog.setRewardAdListener(new RewardConfirmHandler(dialog, this));
            dialog.setCancelListener(new RewardCloseHandler(dialog, this));
            // Continue reports 0 to the page and, unlike the confirm and close handlers, does not
            // dismiss the dialog here.
            dialog.setContinueListener(new Function0() {
                public final void handleClick() {
                    CoinWheelWebActivity.dispatchRewardDismiss(CoinWheelWebActivity.this, 0);
                }

                @Override
                public Object invoke() {
                    this.handleClick();
                    return Unit.INSTANCE;
                }
            });
            dialog.show();
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final String getCoinWheelUrl() {
            return "https://cdn.games.example/game/webpage/entertainmentCity/coin-wheel/index.html#/";
        }

        /**
         * Static accessor that exposes the private getter to getUrl, so every instance loads the
         * same address.
         */
        public static final String getUrlFrom(com.ju.cai.calendar.cn.activitys.CoinWheelWebActivity.Companion companion) {
            return companion.getCoinWheelUrl();
        }

    }

    @Override
    public String getUrl() {
        return Companion.getUrlFrom(Companion);
    }

	@Override
	public void showNagaAd() {
		// Set before the base call. The next onResume clears it and asks the page to hide its ad
		// page.
		this.needHideAdPage = true;
		super.showNagaAd();
	}

    private boolean needHideAdPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the layout has no error_layout, no close handler is installed. Otherwise closing the
        // error view finishes this activity.
        NormalErrorView errorView = (NormalErrorView) this.findCachedView(R.id.error_layout);
        if (errorView != null) {
            errorView.setOnClose(new Function0() {
                public final void handleClick() {
                    finish();
                }

                @Override
                public Object invoke() {
                    this.handleClick();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.needHideAdPage) {
            // Cleared before the script runs, so hideNagaAdPage fires once per showNagaAd and not
            // on every later resume.
            this.needHideAdPage = false;
            WebView webView = (android.webkit.WebView) this.findCachedView(R.id.web_view);
            if (webView != null) {
                webView.evaluateJavascript("javascript:if(window.hideNagaAdPage){window.hideNagaAdPage();}", null);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

}
