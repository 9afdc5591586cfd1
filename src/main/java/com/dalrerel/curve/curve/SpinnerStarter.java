/*
 * Starts an endless, linear rotation of the given view about its own centre, one full turn every 9
 * seconds.
 */
package com.dalrerel.curve.curve;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

final class SpinnerStarter implements Runnable {

  final View view;

  final GuiderPageFragment fragment;

  SpinnerStarter(GuiderPageFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public final void run() {
    AnimationSet animationSet = new AnimationSet(true);
    Animation animation =
        new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    animation.setDuration(9000L);
    animation.setRepeatMode(Animation.RESTART);
    animation.setRepeatCount(Animation.INFINITE);
    // The interpolator is set on the set, which was built with shareInterpolator true, so the
    // linear timing reaches the child. Repeats are set on both the child and the set.
    animationSet.setInterpolator(new LinearInterpolator());
    animationSet.addAnimation(animation);
    animationSet.setRepeatMode(Animation.RESTART);
    animationSet.setRepeatCount(Animation.INFINITE);
    view.startAnimation(animationSet);
  }
}
