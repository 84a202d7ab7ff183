/*
 * Full-screen coin reward dialog with a spinning coin background, a title showing the coin amount,
 * two action buttons and a close icon. Each button runs its callback, if one is set, and then
 * dismisses the dialog. The spin starts in show and stops in onStop.
 */
package com.ju.cai.calendar.cn.views;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.cai.calendar.cn.R;

public final class CoinWheelRewardDialog extends BaseCoinDialog {


    /**
     * Spins the view about its own centre from 0 to 359 degrees, linearly, once every 2400 ms,
     * without end. A null view is ignored, and any earlier animation is cleared first.
     */
    private final void startRotation(View view) {
        if (view != null) {
            view.clearAnimation();

            RotateAnimation rotateAnimation =
                    new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(2400);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            view.startAnimation(rotateAnimation);
        }
    }

    private final void resetState() {
    }


    /**
     * Coins shown in the title text; fixed at construction.
     */
    private final int coinAmount;

    /**
     * Run by the reward ad button before it dismisses; when null, the button only dismisses.
     */
    private kotlin.jvm.functions.Function0<Unit> rewardAdListener;

    public final kotlin.jvm.functions.Function0<Unit> getRewardAdListener() {
        return this.rewardAdListener;
    }

    public final void setRewardAdListener(kotlin.jvm.functions.Function0<Unit> listener) {
        this.rewardAdListener = listener;
    }

    /**
     * Run by the continue button before it dismisses; when null, the button only dismisses.
     */
    private kotlin.jvm.functions.Function0<Unit> continueListener;

    public final kotlin.jvm.functions.Function0<Unit> getContinueListener() {
        return this.continueListener;
    }

    /**
     * The close icon's handler reads this field at tap time, so it may be set or changed after the
     * dialog is shown.
     */
    private kotlin.jvm.functions.Function0<Unit>cancelListener;

    public final void setCancelListener(kotlin.jvm.functions.Function0<Unit> listener) {
        this.cancelListener = listener;
    }

    /**
     * Called from BaseCoinDialog.onCreate, so it runs once when the dialog is first shown; it
     * builds the content and wires the three controls.
     */
    @Override
    public void setupViews() {
        setContentView(R.layout.dialog_coin_wheel_reward_coin);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        // Back does not close the dialog, and onCreate also blocks outside touches, so only the
        // two buttons and the close icon dismiss it.
        setCancelable(false);
        TextView textView = (TextView) findViewById(R.id.dialog_title);
        Intrinsics.checkExpressionValueIsNotNull(textView, "dialog_title");
        // The coin amount fills the single format argument of meal_benefit_dialog_tips, so a
        // dialog built with 50 puts 50 where that string places its argument.
        textView.setText(getContext().getString(R.string.meal_benefit_dialog_tips, Integer.valueOf(this.coinAmount)));
        ((RelativeLayout) findViewById(R.id.rv_btn_reward_ad_container)).setOnClickListener(new View.OnClickListener() {

        public final void onClick(View it) {
           kotlin.jvm.functions.Function0<Unit> rewardAdListener = CoinWheelRewardDialog.this.getRewardAdListener();
            if (rewardAdListener != null) {
                rewardAdListener.invoke();
            }
            // The callback runs before dismiss, while the dialog is still showing.
            CoinWheelRewardDialog.this.dismiss();
        }
        });
        ((RelativeLayout) findViewById(R.id.rv_btn_reward_continue_container)).setOnClickListener(new View.OnClickListener() {

            public final void onClick(View it) {
                kotlin.jvm.functions.Function0<Unit> continueListener = CoinWheelRewardDialog.this.getContinueListener();
                if (continueListener != null) {
                    continueListener.invoke();
                }
                CoinWheelRewardDialog.this.dismiss();
            }
        });
        // The close icon reports through cancelListener, which dismisses the dialog itself.
        findViewById(R.id.iv_close).setOnClickListener(it -> cancelListener.invoke());
        resetState();
    }


    public final void setContinueListener(kotlin.jvm.functions.Function0<Unit> listener) {
        this.continueListener = listener;
    }

    /**
     * Clears the endlessly repeating spin when the dialog stops; show starts it again next time.
     */
    protected void onStop() {
        super.onStop();
        ImageView imageView = (ImageView) findViewById(R.id.iv_coin_background);
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }

    public void show() {
        super.show();
        // Started after super.show, which runs onCreate on the first show, so the background view
        // exists by now.
        startRotation((ImageView) findViewById(R.id.iv_coin_background));
    }

    public CoinWheelRewardDialog(Context context, int coinAmount) {
        // Every instance uses the CustomDialog theme.
        super(context, R.style.CustomDialog);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.coinAmount = coinAmount;
    }
}
