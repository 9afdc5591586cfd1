/*
 * Loads the next page of candidates: the button is disabled first so it cannot be tapped again,
 * then pageIndex advances by one before refreshCandidates runs.
 */
package com.dalrerel.social.im;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

    final ImTogetherSleepFriendActivity activity;

    RefreshClickListener(ImTogetherSleepFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.loadMoreButton.setEnabled(false);
        this.activity.pageIndex++;
        this.activity.refreshCandidates();
    }
}
