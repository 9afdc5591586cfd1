/*
 * Last link of the fade chain: after the small image's 200 ms fade-in ends, hides the small, mid
 * and big images and passes the fragment to WelcomeSleepFragment.showSunrise.
 */
package com.dalrerel.bong.login;

import android.view.View;
import android.view.animation.Animation;

final class HideViewsAnimationListener implements Animation.AnimationListener {
    final FadeInAnimationListener parent;

    HideViewsAnimationListener(FadeInAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        parent.panel.fragment.zSmallImage.setVisibility(View.INVISIBLE);
        parent.panel.fragment.zMidImage.setVisibility(View.INVISIBLE);
        parent.panel.fragment.zBigImage.setVisibility(View.INVISIBLE);
        // Called only after all three images are invisible; the fragment is reached through
        // parent.panel.
        WelcomeSleepFragment.showSunrise(parent.panel.fragment);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
