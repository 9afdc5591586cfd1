/*
 * Hands a click on its view to UserInfoActivity.clickBack, so the activity's own back handling
 * decides what happens next.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class UserInfoBackClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoBackClickListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        // Back taps go through clickBack with no view.
        this.activity.clickBack(null);
    }
}
