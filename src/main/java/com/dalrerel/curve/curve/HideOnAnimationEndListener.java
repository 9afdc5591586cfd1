/*
 * Sets the activity's bongImage to GONE when the slide started by SlideOutRunnable ends. Since
 * that animation has fillAfter false, hiding the view stops it from reappearing at its start
 * position.
 */
package com.dalrerel.curve.curve;

import android.view.View;
import android.view.animation.Animation;

final class HideOnAnimationEndListener implements Animation.AnimationListener {

  final SlideOutRunnable this_runnable;

  HideOnAnimationEndListener(SlideOutRunnable runnable) {
    this.this_runnable = runnable;
  }

  @Override
  public final void onAnimationStart(Animation animation) {

  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    this_runnable.activity.bongImage.setVisibility(View.GONE);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {

  }
}
