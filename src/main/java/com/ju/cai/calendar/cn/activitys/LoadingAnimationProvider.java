/*
 * Supplies the spinner animation for BaseWebActivity's lazy loadingAnimation. invoke, called once
 * by the lazy, returns a new linear RotateAnimation that turns from 0 to 360 degrees every second
 * and repeats forever.
 */
package com.ju.cai.calendar.cn.activitys;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadingAnimationProvider extends Lambda implements Function0 {

  /**
   * Single shared instance passed to LazyKt.lazy.
   */
  public static final LoadingAnimationProvider INSTANCE;

  @Override
  public Object invoke() {
    return this.createRotation();
  }

  // Endless one-second spin around the view's centre
  public final RotateAnimation createRotation() {
    RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    animation.setDuration(1000L);
    animation.setInterpolator(new LinearInterpolator());
    animation.setRepeatCount(Animation.INFINITE);
    return animation;
  }

  LoadingAnimationProvider() {
    super(0);
  }

  static {
    INSTANCE = new LoadingAnimationProvider();
  }
}
