/*
 * Runs when the line's scale-in ends. It grows pointBImage up from its bottom centre over 400 ms
 * while the runner slides right for 600 ms. The end of the slide goes to PointBAnimListener.
 */
package com.dalrerel.bong.login;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

final class SportsAnimListener implements Animation.AnimationListener {
    final WelcomeSportsFragment fragment;

    SportsAnimListener(WelcomeSportsFragment welcomeSportsFragment) {
        this.fragment = welcomeSportsFragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment.pointBImage.setVisibility(0);
        this.fragment.runImage.setVisibility(0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 1.0f);
        scaleAnimation.setDuration(400);
        this.fragment.pointBImage.startAnimation(scaleAnimation);
        // The runner moves across the free width between the two points
        TranslateAnimation translateAnimation = new TranslateAnimation(0, (float) (((((ViewGroup) this.fragment.pointAImage.getParent()).getWidth() - this.fragment.pointAImage.getWidth()) - this.fragment.pointBImage.getWidth()) - this.fragment.runImage.getWidth()), 0, 0.0f, 0, 0.0f, 0, 0.0f);
        translateAnimation.setDuration(600);
        translateAnimation.setAnimationListener(new PointBAnimListener(this));
        this.fragment.runImage.startAnimation(translateAnimation);
    }
}
