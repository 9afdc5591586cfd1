/*
 * Posted 400 ms after avatarOne appears, it makes avatarThree visible and starts a fresh pop
 * animation on it.
 */
package com.dalrerel.bong.login;

final class ShowAvatarTwoTask implements Runnable {
    final AvatarsAnimListener listener;

    ShowAvatarTwoTask(AvatarsAnimListener avatarsAnimListener) {
        this.listener = avatarsAnimListener;
    }

    @Override
    public final void run() {
        this.listener.fragment.avatarThree.setVisibility(0);
        this.listener.fragment.avatarThree.startAnimation(WelcomeAvatarsFragment.createPopAnimation());
    }
}
