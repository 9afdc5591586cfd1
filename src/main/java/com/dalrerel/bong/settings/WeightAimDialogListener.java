/*
 * Dialog button handler that calls UserWeightAimActivity.saveWeight with the current dayPosition,
 * the same call the save button's click listener makes.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class WeightAimDialogListener implements DialogInterface.OnClickListener {
    final UserWeightAimActivity activity;

    WeightAimDialogListener(UserWeightAimActivity userWeightAimActivity) {
        this.activity = userWeightAimActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UserWeightAimActivity.saveWeight(this.activity, this.activity.dayPosition);
    }
}
