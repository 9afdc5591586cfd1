/*
 * Runs on the UI thread when loading public groups fails and only hides the progress bar, leaving
 * the list without an adapter.
 */
package com.dalrerel.social.im;

import android.view.View;

final class LoadGroupsFailureRunnable implements Runnable {

    final LoadPublicGroupsTask owner;

    LoadGroupsFailureRunnable(LoadPublicGroupsTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
