/*
 * Confirm action for the coin wheel reward dialog. It sends the page the value 1 and then
 * dismisses the dialog, exactly as the close handler does, so the page cannot tell the two apart
 * by value.
 */
package com.ju.cai.calendar.cn.activitys;

import com.ju.cai.calendar.cn.views.CoinWheelRewardDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RewardConfirmHandler extends Lambda implements Function0 {
	final CoinWheelRewardDialog dialog;
	final CoinWheelWebActivity activity;

	RewardConfirmHandler(CoinWheelRewardDialog dialog, CoinWheelWebActivity activity) {
		super(0);
		this.dialog = dialog;
		this.activity = activity;
	}

	public final void handleClick() {
		// Same value as the close handler, while continue sends 0.
		CoinWheelWebActivity.dispatchRewardDismiss(this.activity, 1);
		this.dialog.dismiss();
	}

	@Override
	public Object invoke() {
		this.handleClick();
		return Unit.INSTANCE;
	}
}
