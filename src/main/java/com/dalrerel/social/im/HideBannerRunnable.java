/*
 * Hides the session fragment's banner; both null checks skip the work when the fragment or its
 * banner view has not been created yet.
 */
package com.dalrerel.social.im;

import android.view.View;

final class HideBannerRunnable implements Runnable {

    final ImSessionActivity.ConnectionHandler holder;

    HideBannerRunnable(ImSessionActivity.ConnectionHandler holder) {
        this.holder = holder;
    }

    public void run() {
        if (this.holder.activity.sessionFragment != null && this.holder.activity.sessionFragment.banner != null) {
            this.holder.activity.sessionFragment.banner.setVisibility(View.GONE);
        }
    }
}
