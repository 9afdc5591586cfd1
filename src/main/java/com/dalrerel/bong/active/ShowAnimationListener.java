/*
 * Chains the bind-success animations. When the first animation ends, it builds a combined fade and
 * slide for fingerImage, makes the image visible, and passes the end event to FadeOutListener,
 * which schedules the next stage.
 */
package com.dalrerel.bong.active;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * When the first animation ends, slides the finger image in while fading it up.
 */
final class ShowAnimationListener implements Animation.AnimationListener {

    final FadeInListener parent;

    ShowAnimationListener(FadeInListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // true makes the children share the set's interpolator, so the DecelerateInterpolator
        // below applies to both.
        AnimationSet animationSet = new AnimationSet(true);
        // Alpha starts at 0.2 rather than 0, so the image is faintly visible on the first frame.
        AlphaAnimation animation1 = new AlphaAnimation(0.2f, 1.0f);
        // Offsets are fractions of the view's own size. Starting at 1,1 places the image one width
        // right and one height down, and it moves to its laid-out spot.
        TranslateAnimation animation2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1, // 这是一个相对于自身的位置变换，x轴开始位置
                Animation.RELATIVE_TO_SELF, 0, // x轴结束位置
                Animation.RELATIVE_TO_SELF, 1, // y轴开始位置
                Animation.RELATIVE_TO_SELF, 0); // y轴结束位置
        animationSet.addAnimation(animation1);
        animationSet.addAnimation(animation2);
        // The set's duration applies to both children, so the fade and slide end together after
        // one second.
        animationSet.setDuration(1000);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setAnimationListener(new FadeOutListener(this));
        parent.activity.fingerImage.setVisibility(View.VISIBLE);
        parent.activity.fingerImage.startAnimation(animationSet);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
