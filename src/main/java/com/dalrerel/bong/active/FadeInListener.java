/*
 * Chains the second stage of a fade in Bong2BindActivity. When the first animation ends, it shows
 * yeskeyLayout and fades it from transparent to opaque over 400 ms.
 */
package com.dalrerel.bong.active;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class FadeInListener implements Animation.AnimationListener {
    final Bong2BindActivity activity;

    FadeInListener(Bong2BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Made visible before the fade starts, because an animation on a hidden view would not be
        // drawn.
        activity.yeskeyLayout.setVisibility(View.VISIBLE);
        AlphaAnimation alpha1 = new AlphaAnimation(0, 1);
        alpha1.setDuration(400);
        alpha1.setAnimationListener(new ShowAnimationListener(this));
        activity.yeskeyLayout.startAnimation(alpha1);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
