/*
 * When an animation on the sleep fragment ends, shows welSleepImage with a 300 ms scale-in, hides
 * the moon image and switches the sleep image to the wel_wakeuping drawable.
 */
package com.dalrerel.bong.login;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.dalrerel.bong.R;

final class WakeUpAnimationListener implements Animation.AnimationListener {
    final WelcomeSleepFragment panel;

    WakeUpAnimationListener(WelcomeSleepFragment fragment) {
        this.panel = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.panel.welSleepImage.setVisibility(View.VISIBLE);
        // Both axes grow from 0 to 1 about a pivot at 55% of the view's width and 90% of its
        // height; type 1 is RELATIVE_TO_SELF.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, 1, 0.55F, 1, 0.9F);
        scaleAnimation.setDuration(300L);
        this.panel.welSleepImage.startAnimation(scaleAnimation);
        this.panel.moonImage.setVisibility(View.INVISIBLE);
        this.panel.sleepImage.setImageResource(R.drawable.wel_wakeuping);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
