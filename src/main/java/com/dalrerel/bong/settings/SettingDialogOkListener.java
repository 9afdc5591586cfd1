/*
 * Any button of the attached dialog starts the firmware update through
 * SettingActivity.startFirmwareUpdate; the button index is ignored.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class SettingDialogOkListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    SettingDialogOkListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.startFirmwareUpdate();
    }
}
