/*
 * Dialog button that closes the XX aim screen by calling finish on the object in
 * UserAimForXXActivity's activity field, ignoring the button index.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class XxAimCloseDialogListener implements DialogInterface.OnClickListener {
    final UserAimForXXActivity activity;

    XxAimCloseDialogListener(UserAimForXXActivity userAimForXXActivity) {
        this.activity = userAimForXXActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.activity.finish();
    }
}
