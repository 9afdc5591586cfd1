package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class UnbindConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    UnbindConfirmListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    /**
     * Confirming starts SettingUnbindTask with no arguments; the button index is ignored.
     */
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        new SettingUnbindTask(this).c(new Object[0]);
    }
}
