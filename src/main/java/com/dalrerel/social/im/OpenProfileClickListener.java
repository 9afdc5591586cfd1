/*
 * Starts NewUserProfileActivity for the signed-in user, passing that user's own id under the same
 * "friendUserId" extra used for a friend's profile.
 */
package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.social.social.NewUserProfileActivity;

/**
 * "我" on the contact list: opens the user's own profile.
 */
final class OpenProfileClickListener implements View.OnClickListener {
    final ImFriendActivity activity;

    OpenProfileClickListener(ImFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, NewUserProfileActivity.class)
                .putExtra("friendUserId", SdkHolder.sdk.user.getId()));
    }
}
