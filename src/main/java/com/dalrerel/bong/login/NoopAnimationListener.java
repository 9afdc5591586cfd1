/*
 * Animation listener that ignores start, end and repeat events; it keeps the WelcomeActivity
 * passed to its constructor.
 */
package com.dalrerel.bong.login;

import android.view.animation.Animation;

final class NoopAnimationListener implements Animation.AnimationListener {
    final WelcomeActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    NoopAnimationListener(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }
}
