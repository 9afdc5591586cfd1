/*
 * Forwards a click on the back view to UserAimActivity.clickBack, passing null instead of the
 * clicked view.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class AimBackClickListener implements View.OnClickListener {
    final UserAimActivity activity;

    AimBackClickListener(UserAimActivity userAimActivity) {
        this.activity = userAimActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickBack(null);
    }
}
