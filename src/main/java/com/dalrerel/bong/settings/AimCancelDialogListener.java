package com.dalrerel.bong.settings;

import android.content.DialogInterface;

/**
 * Retry button of the save-failed dialog: saves the targets again, and the screen stays open.
 */
final class AimCancelDialogListener implements DialogInterface.OnClickListener {
    final UserAimActivity activity;

    AimCancelDialogListener(UserAimActivity userAimActivity) {
        this.activity = userAimActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.saveAim();
    }
}
