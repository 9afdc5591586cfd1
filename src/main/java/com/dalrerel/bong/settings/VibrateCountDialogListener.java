/*
 * Sets the vibration count from the chosen dialog row and shows it. Rows are 0-based, so row 0
 * means 1 time and row 2 means 3 times.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class VibrateCountDialogListener implements DialogInterface.OnClickListener {
     final SettingBongVibrateActivity activity;

    VibrateCountDialogListener(SettingBongVibrateActivity settingBongVibrateActivity) {
        this.activity = settingBongVibrateActivity;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.activity.vibrateTimes = (paramInt + 1);
        this.activity.timesText.setText(this.activity.vibrateTimes + "");
    }
}
