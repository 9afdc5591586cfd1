package com.dalrerel.bong.settings;

import android.content.DialogInterface;

/**
 * Dialog button that runs saveAim again, the same call the refresh button makes.
 */
final class XxAimRetryDialogListener implements DialogInterface.OnClickListener {
    final UserAimForXXActivity activity;

    XxAimRetryDialogListener(UserAimForXXActivity userAimForXXActivity) {
        this.activity = userAimForXXActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UserAimForXXActivity.saveAim(this.activity);
    }
}
