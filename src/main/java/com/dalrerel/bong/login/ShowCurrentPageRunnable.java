/*
 * Refreshes the fragment of WelcomeActivity's current page, the one at pageIndex, by calling its
 * onUpdate, but only when that fragment is added.
 */
package com.dalrerel.bong.login;

import com.dalrerel.sdk.BaseFragment;

final class ShowCurrentPageRunnable implements Runnable {
    final WelcomeActivity activity;

    ShowCurrentPageRunnable(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public final void run() {
        if (((BaseFragment) activity.fragments.get(activity.pageIndex)).isAdded()) {
            ((BaseFragment) activity.fragments.get(activity.pageIndex)).onUpdate();
        }
    }
}
