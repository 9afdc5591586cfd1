/*
 * Smoothly scrolls the login ScrollView to three times the phone input's height, e.g. to y = 150
 * px for a 50 px field.
 */
package com.dalrerel.bong.login;

final class ScrollToBottomRunnable implements Runnable {
    final LoginActivity activity;

    ScrollToBottomRunnable(LoginActivity loginActivity) {
        activity = loginActivity;
    }

    @Override
    public final void run() {
        activity.scrollView.smoothScrollTo(0, activity.phoneInput.getHeight() * 3);
    }
}
