/*
 * Posted 600 ms after avatarOne appears, it makes avatarFour visible and starts a fresh pop
 * animation on it.
 */
package com.dalrerel.bong.login;

final class ShowAvatarThreeTask implements Runnable {
    final AvatarsAnimListener listener;

    ShowAvatarThreeTask(AvatarsAnimListener avatarsAnimListener) {
        this.listener = avatarsAnimListener;
    }

    @Override
    public final void run() {
        this.listener.fragment.avatarFour.setVisibility(0);
        this.listener.fragment.avatarFour.startAnimation(WelcomeAvatarsFragment.createPopAnimation());
    }
}
