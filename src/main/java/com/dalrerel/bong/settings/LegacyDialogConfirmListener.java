/*
 * Dialog button handler for UserInfoActivityOld that only calls initTopBar on the activity; it
 * neither saves data nor closes the screen here.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class LegacyDialogConfirmListener implements DialogInterface.OnClickListener {
    final UserInfoActivityOld activity;

    LegacyDialogConfirmListener(UserInfoActivityOld userInfoActivityOld) {
        this.activity = userInfoActivityOld;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.initTopBar();
    }
}
