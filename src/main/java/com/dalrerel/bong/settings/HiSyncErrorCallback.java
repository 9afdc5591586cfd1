/*
 * An error listener for a Hi switch sync. It sets info.status and the switch opposite to isOn,
 * shows a failure toast with the error message for the code, and closes the progress dialog.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongHiInfo;

final class HiSyncErrorCallback implements BaseCommand.ProgressListener {
	final HiForBongXXActivity activity;
	final BongHiInfo info;
	final boolean isOn;
	final BongSwitchButton switchButton;

	HiSyncErrorCallback(HiForBongXXActivity activity, BongHiInfo info, boolean isOn, BongSwitchButton switchButton) {
		this.activity = activity;
		this.info = info;
		this.isOn = isOn;
		this.switchButton = switchButton;
	}

	@Override
	public final void onProgress(int progress) {
		// If isOn is true, status becomes 0 and the switch is unchecked. If isOn is false, status
		// becomes 1 and the switch is checked.
		info.status = isOn ? 0 : 1;
		switchButton.setChecked(!isOn);
		SdkHolder.dataStore.showToast("同步至手表失败:" + BleDeviceManager.getErrorMessage(progress));
		activity.dismissProgressDialog();
	}
}
