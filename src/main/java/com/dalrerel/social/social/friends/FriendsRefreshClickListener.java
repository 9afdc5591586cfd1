package com.dalrerel.social.social.friends;

import android.view.View;

/**
 * Click handler for the refresh button; all the work is in FriendsActivity.searchFriend.
 */
final class FriendsRefreshClickListener implements View.OnClickListener {
    final FriendsActivity activity;

    FriendsRefreshClickListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FriendsActivity.searchFriend(activity);
    }
}
