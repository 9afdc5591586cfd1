/*
 * Passes a click on its view to clickAvatar on the owning UserHiNickActivity, whichever view was
 * clicked.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class AvatarClickListener implements View.OnClickListener {
    final UserHiNickActivity activity;

    AvatarClickListener(UserHiNickActivity userHiNickActivity) {
        this.activity = userHiNickActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.clickAvatar();
    }
}
