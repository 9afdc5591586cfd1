/*
 * Dialog button handler for UserWeightAimActivity that closes the screen by calling finish on its
 * activity field, without saving anything.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class WeightAimDialogFinishListener implements DialogInterface.OnClickListener {
    final UserWeightAimActivity activity;

    WeightAimDialogFinishListener(UserWeightAimActivity userWeightAimActivity) {
        this.activity = userWeightAimActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.activity.finish();
    }
}
