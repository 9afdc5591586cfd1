/*
 * Sends a click on the back view to UserAimActivityOld.clickBack, passing null rather than the
 * clicked view.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class OldAimBackClickListener implements View.OnClickListener {
    final UserAimActivityOld activity;

    OldAimBackClickListener(UserAimActivityOld userAimActivityOld) {
        this.activity = userAimActivityOld;
    }

    @Override
    public final void onClick(View v) {
        this.activity.clickBack(null);
    }
}
