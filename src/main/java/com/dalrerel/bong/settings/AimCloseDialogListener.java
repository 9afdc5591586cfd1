/*
 * Dialog button that closes the aim screen by calling finish on the object held in
 * UserAimActivity's activity field, ignoring the button index.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class AimCloseDialogListener implements DialogInterface.OnClickListener {
    final UserAimActivity activity;

    AimCloseDialogListener(UserAimActivity userAimActivity) {
        this.activity = userAimActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.activity.finish();
    }
}
