/*
 * Takes the row chosen in the vibrate-times dialog as a count and shows it in timesText.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;

final class SettingBongVibrateForXXTimesDialogListener implements DialogInterface.OnClickListener {
	final SettingBongVibrateForXXActivity owner;

    SettingBongVibrateForXXTimesDialogListener(SettingBongVibrateForXXActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        // Rows are zero-based, so which 0 means one vibration and which 2 means three.
        owner.vibrateTimes = which + 1;
        owner.timesText.setText(owner.vibrateTimes + "");
	}
}
