/*
 * Click handler that saves through UserWeightAimActivity.saveWeight, using the activity's current
 * dayPosition as the chosen day.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class WeightAimClickListener implements View.OnClickListener {
    final UserWeightAimActivity activity;

    WeightAimClickListener(UserWeightAimActivity userWeightAimActivity) {
        this.activity = userWeightAimActivity;
    }

    @Override
    public final void onClick(View view) {
        UserWeightAimActivity.saveWeight(this.activity, this.activity.dayPosition);
    }
}
