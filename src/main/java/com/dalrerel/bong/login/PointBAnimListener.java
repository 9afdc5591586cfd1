/*
 * Runs when the runner's move ends: it shows sportsImage and grows it from zero to full size over
 * 400 ms. The pivot sits 5% across and 90% down its own box, so the image grows out from near its
 * bottom-left corner. PointAAnimListener takes the next step.
 */
package com.dalrerel.bong.login;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

final class PointBAnimListener implements Animation.AnimationListener {
    final SportsAnimListener parent;

    PointBAnimListener(SportsAnimListener sportsAnimListener) {
        this.parent = sportsAnimListener;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.parent.fragment.sportsImage.setVisibility(0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.05f, 1, 0.9f);
        scaleAnimation.setDuration(400);
        this.parent.fragment.sportsImage.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new PointAAnimListener(this));
    }
}
