/*
 * Builds the spinner animation for the loading indicator: a full 360 degree turn around the view's
 * centre every second, at constant speed, repeating until cleared.
 */
package com.ju.cai.calendar.cn.activitys;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

final class LoadingAnimationFactory {

  public static final LoadingAnimationFactory INSTANCE = new LoadingAnimationFactory();

  LoadingAnimationFactory() {
  }

  public final RotateAnimation createAnimation() {
    // Pivot values of 0.5 relative to self put the rotation centre at the middle of the view.
    RotateAnimation animation = new RotateAnimation(
        0F, 360F, Animation.RELATIVE_TO_SELF,
        0.5F, Animation.RELATIVE_TO_SELF, 0.5F
    );
    animation.setDuration(1000L);
    animation.setInterpolator(new LinearInterpolator());
    animation.setRepeatCount(Animation.INFINITE);
    return animation;
  }
}
