/*
 * Slides the activity's bongImage sideways, from an offset of 0.4 to 1.0 of its parent's width,
 * over 400 ms with no vertical move. It leaves hiding the view at the end to
 * HideOnAnimationEndListener.
 */
package com.dalrerel.curve.curve;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

final class SlideOutRunnable implements Runnable {

  final BongDayActivity activity;

  SlideOutRunnable(BongDayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    TranslateAnimation animation =
        new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.4F,
            Animation.RELATIVE_TO_PARENT, 1.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
            Animation.RELATIVE_TO_PARENT, 0.0F);
    animation.setFillAfter(false);
    animation.setDuration(400);
    animation.setAnimationListener(new HideOnAnimationEndListener(this));
    activity.bongImage.startAnimation(animation);
  }
}
