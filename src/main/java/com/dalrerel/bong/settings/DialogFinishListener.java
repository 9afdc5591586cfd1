/*
 * Dialog button handler that ends the screen by calling finish on the activity field of
 * UserInfoActivity, whatever button index is passed.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class DialogFinishListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;

    DialogFinishListener(UserInfoActivity userInfoActivity) {
        this.activity = userInfoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.activity.finish();
    }
}
