package com.dalrerel.social.im;

import android.content.Intent;
import android.view.View;

import com.dalrerel.social.social.NewUserProfileActivity;

final class ProfileClickListener implements View.OnClickListener {

    final ImTogetherSleepFriendActivity activity;

    ProfileClickListener(ImTogetherSleepFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity,
                NewUserProfileActivity.class);
        // The profile is keyed by "uid" from targetUser, which must be set before this click.
        intent.putExtra("uid",
                this.activity.targetUser.encounterUserIdentify);
        this.activity.startActivity(intent);
    }
}
