/*
 * When an earlier animation ends, fades the sleep fragment's small image in over 200 ms. It
 * attaches a HideViewsAnimationListener, so the end of this fade-in starts the next step.
 */
package com.dalrerel.bong.login;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeInAnimationListener implements Animation.AnimationListener {
    final SleepAnimListener panel;

    FadeInAnimationListener(SleepAnimListener listener) {
        this.panel = listener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(200L);
        fadeIn.setAnimationListener(new HideViewsAnimationListener(this));
        // The view is made visible right after the fade starts, so it appears while alpha climbs
        // from 0.
        this.panel.fragment.zSmallImage.startAnimation(fadeIn);
        this.panel.fragment.zSmallImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
