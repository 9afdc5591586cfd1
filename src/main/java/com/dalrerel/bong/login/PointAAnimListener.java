/*
 * Last step of the sports-page chain: when sportsImage finishes scaling in, it shows
 * sportTypesImage and fades it from transparent to opaque over 400 ms. It reaches the fragment
 * through the parent links of PointBAnimListener and SportsAnimListener.
 */
package com.dalrerel.bong.login;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

final class PointAAnimListener implements Animation.AnimationListener {
    final PointBAnimListener parent;

    PointAAnimListener(PointBAnimListener pointBAnimListener) {
        this.parent = pointBAnimListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.parent.parent.fragment.sportTypesImage.setVisibility(0);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(400);
        this.parent.parent.fragment.sportTypesImage.startAnimation(fadeIn);
    }
}
