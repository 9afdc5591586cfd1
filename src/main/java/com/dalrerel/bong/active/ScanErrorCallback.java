/*
 * Error listener for the read-info command. It turns the error code into a readable message
 * through BleDeviceManager and shows a retry dialog for the same device.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;

final class ScanErrorCallback implements BaseCommand.ProgressListener {
    final BongXBindActivity activity;
    final BongXBindActivity.FoundDevice device;

    ScanErrorCallback(BongXBindActivity activity, BongXBindActivity.FoundDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onProgress(int code) {
        BongXBindActivity.showRetryDialog(activity, device, BleDeviceManager.getErrorMessage(code));
    }
}
