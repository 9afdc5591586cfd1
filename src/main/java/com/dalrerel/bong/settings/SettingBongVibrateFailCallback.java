/*
 * Reports a failed command with a toast that joins a failure label, the owner's current
 * repeatCount and the text BleDeviceManager.getErrorMessage gives for the code.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class SettingBongVibrateFailCallback implements BaseCommand.ProgressListener {
	final SettingBongVibrateActivity owner;

    SettingBongVibrateFailCallback(SettingBongVibrateActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onProgress(int code) {
        SdkHolder.dataStore.showToast("失败 ==> " + owner.repeatCount + " ==> " + BleDeviceManager.getErrorMessage(code));
	}
}
