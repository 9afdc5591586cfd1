/*
 * Posted 200 ms after avatarOne appears, it makes avatarTwo visible and starts a fresh pop
 * animation on it.
 */
package com.dalrerel.bong.login;

final class ShowAvatarOneTask implements Runnable {
    final AvatarsAnimListener listener;

    ShowAvatarOneTask(AvatarsAnimListener avatarsAnimListener) {
        this.listener = avatarsAnimListener;
    }

    @Override
    public final void run() {
        this.listener.fragment.avatarTwo.setVisibility(0);
        this.listener.fragment.avatarTwo.startAnimation(WelcomeAvatarsFragment.createPopAnimation());
    }
}
