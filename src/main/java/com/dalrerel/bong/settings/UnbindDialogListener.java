/*
 * Dialog button handler that, for any button index, creates an UnbindTask and calls its c method
 * with an empty argument array.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class UnbindDialogListener implements DialogInterface.OnClickListener {
    final CommonSettingActivity activity;

    UnbindDialogListener(CommonSettingActivity commonSettingActivity) {
        this.activity = commonSettingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        new UnbindTask(this).c(new Object[0]);
    }
}
