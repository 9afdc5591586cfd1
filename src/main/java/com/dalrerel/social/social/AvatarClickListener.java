/*
 * Forwards any click on the view it is attached to to NewUserProfileActivity.clickAvatar(), using
 * the activity fixed at construction.
 */
package com.dalrerel.social.social;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
    final NewUserProfileActivity activity;

    AvatarClickListener(NewUserProfileActivity newUserProfileActivity) {
        activity = newUserProfileActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.clickAvatar();
    }

}
