/*
 * Runs when the centre image's entrance animation ends and pops the avatars in one after another.
 * avatarOne appears at once, and the three tasks posted below show the next avatars at 200, 400
 * and 600 ms, each with its own pop animation.
 */
package com.dalrerel.bong.login;

import android.view.animation.Animation;

final class AvatarsAnimListener implements Animation.AnimationListener {
    final WelcomeAvatarsFragment fragment;

    AvatarsAnimListener(WelcomeAvatarsFragment welcomeAvatarsFragment) {
        this.fragment = welcomeAvatarsFragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.fragment.avatarOne.setVisibility(0);
        this.fragment.avatarOne.startAnimation(WelcomeAvatarsFragment.createPopAnimation());
        this.fragment.postDelayed(new ShowAvatarOneTask(this), 200L);
        this.fragment.postDelayed(new ShowAvatarTwoTask(this), 400L);
        this.fragment.postDelayed(new ShowAvatarThreeTask(this), 600L);
    }
}
