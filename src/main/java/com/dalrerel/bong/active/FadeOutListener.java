/*
 * Listens to the finger slide-in animation. When it ends, it posts a FadeOutRunnable on handler2
 * to run two seconds later, so the image stays shown in between. Start and repeat events are
 * ignored.
 */
package com.dalrerel.bong.active;

import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener {

    final ShowAnimationListener parent;

    FadeOutListener(ShowAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        parent.parent.activity.handler2.postDelayed(new FadeOutRunnable(this), 2000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
