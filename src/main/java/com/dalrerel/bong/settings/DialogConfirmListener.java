/*
 * Dialog button handler on UserInfoActivity that calls saveUserInfo and ignores the dialog and
 * button index passed in; it neither dismisses nor finishes anything itself.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    DialogConfirmListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Retry: saves again, and the screen stays open.
        this.activity.saveUserInfo();
    }
}
