/*
 * Converts a received code to text with BleDeviceManager.getErrorMessage and passes it, with the
 * owning activity's TAG, to a_2.e; the user sees nothing.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class TabSettingFailCallback implements BaseCommand.ProgressListener {
	final TabSettingActivity owner;

    TabSettingFailCallback(TabSettingActivity activity) {
		this.owner = activity;
	}

    @Override
    public final void onProgress(int code) {
		a_2.e(owner.TAG, BleDeviceManager.getErrorMessage(code));
	}
}
