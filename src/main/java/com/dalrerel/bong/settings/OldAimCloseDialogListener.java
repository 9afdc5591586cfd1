/*
 * Dialog button that leaves the old aim screen by calling finish on the object in
 * UserAimActivityOld's activity field, ignoring the button index.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class OldAimCloseDialogListener implements DialogInterface.OnClickListener {
    final UserAimActivityOld activity;

    OldAimCloseDialogListener(UserAimActivityOld userAimActivityOld) {
        this.activity = userAimActivityOld;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.activity.finish();
    }
}
