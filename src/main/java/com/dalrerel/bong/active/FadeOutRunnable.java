package com.dalrerel.bong.active;

import android.view.animation.AlphaAnimation;

final class FadeOutRunnable implements Runnable {
    final FadeOutListener holder;

    FadeOutRunnable(FadeOutListener holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Fades the finger image from opaque to invisible over 800 ms; fill-after keeps it hidden
        // afterwards.
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(800L);
        animation.setFillAfter(true);
        this.holder.parent.parent.activity.fingerImage.startAnimation(animation);
    }
}
