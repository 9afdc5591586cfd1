/*
 * Sends a click on its view to clickBack on UserWeightAimActivity, passing null in place of the
 * clicked view.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class WeightAimBackClickListener implements View.OnClickListener {
    final UserWeightAimActivity activity;

    WeightAimBackClickListener(UserWeightAimActivity userWeightAimActivity) {
        this.activity = userWeightAimActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.clickBack(null);
    }
}
