package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class ErrorReportCallback implements BaseCommand.ProgressListener {
	final DrawBongAnimationActivity activity;

	ErrorReportCallback(DrawBongAnimationActivity activity) {
		this.activity = activity;
	}

	/**
	 * The progress value is passed to BleDeviceManager.getErrorMessage as an error code, and the
	 * progress dialog is closed before the toast.
	 */
	@Override
	public final void onProgress(int progress) {
		activity.dismissProgressDialog();
		SdkHolder.dataStore.showToast(BleDeviceManager.getErrorMessage(progress));
	}
}
