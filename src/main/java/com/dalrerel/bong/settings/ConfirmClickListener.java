/*
 * Dialog button handler that calls startFirmwareUpdate() on its CommonSettingActivity, whichever
 * button index it receives.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final CommonSettingActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.startFirmwareUpdate();
    }

    ConfirmClickListener(CommonSettingActivity commonSettingActivity) {
        this.activity = commonSettingActivity;
    }
}
