/*
 * An error listener for the cell command sent by HiSyncDialogClickListener. It shows a sync
 * failure toast with the error message for the progress code and closes the progress dialog,
 * without changing any Hi state.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class HiSyncFailCallback implements BaseCommand.ProgressListener {
	final HiSyncDialogClickListener owner;

	HiSyncFailCallback(HiSyncDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onProgress(int progress) {
		SdkHolder.dataStore.showToast("同步至手表失败:" + BleDeviceManager.getErrorMessage(progress));
		owner.activity.dismissProgressDialog();
	}
}
