/*
 * Runs when the big Z's 200 ms fade-in ends, then fades in the middle Z over another 200 ms and
 * passes that fade's end to FadeInAnimationListener. zMidImage is made visible just after its
 * animation starts, and because the fade begins at alpha 0 it still appears to fade in.
 */
package com.dalrerel.bong.login;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class SleepAnimListener implements Animation.AnimationListener {
    final WelcomeSleepFragment fragment;

    SleepAnimListener(WelcomeSleepFragment welcomeSleepFragment) {
        this.fragment = welcomeSleepFragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(200);
        fadeInAnimation.setAnimationListener(new FadeInAnimationListener(this));
        this.fragment.zMidImage.startAnimation(fadeInAnimation);
        this.fragment.zMidImage.setVisibility(0);
    }
}
