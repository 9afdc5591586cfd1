package com.dalrerel.bong.settings;

import android.content.DialogInterface;

/**
 * Dialog button that leaves the screen open and only redraws the top bar.
 */
final class AimCancelDialogListener implements DialogInterface.OnClickListener {
    final UserAimActivity activity;

    AimCancelDialogListener(UserAimActivity userAimActivity) {
        this.activity = userAimActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.initTopBar();
    }
}
