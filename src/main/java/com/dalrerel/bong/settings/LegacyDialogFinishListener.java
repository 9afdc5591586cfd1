/*
 * Dialog button handler for UserInfoActivityOld that finishes the screen through its activity
 * field, whatever dialog or button index is passed in.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class LegacyDialogFinishListener implements DialogInterface.OnClickListener {
    final UserInfoActivityOld activity;

    LegacyDialogFinishListener(UserInfoActivityOld userInfoActivityOld) {
        this.activity = userInfoActivityOld;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.activity.finish();
    }
}
