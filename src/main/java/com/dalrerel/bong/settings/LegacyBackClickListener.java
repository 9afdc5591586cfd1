/*
 * Routes a click on its view to clickBack on UserInfoActivityOld, passing null rather than the
 * clicked view.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class LegacyBackClickListener implements View.OnClickListener {
    final UserInfoActivityOld activity;

    LegacyBackClickListener(UserInfoActivityOld userInfoActivityOld) {
        this.activity = userInfoActivityOld;
    }

    @Override
    public final void onClick(View view) {
        this.activity.clickBack(null);
    }
}
