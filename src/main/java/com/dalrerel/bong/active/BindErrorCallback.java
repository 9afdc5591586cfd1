/*
 * Error listener for the bind command. It turns the error code into a readable message through
 * BleDeviceManager and offers a retry dialog for the same device.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;

final class BindErrorCallback implements BaseCommand.ProgressListener {
    final BongXBindActivity activity;
    final BongXBindActivity.FoundDevice device;

    BindErrorCallback(BongXBindActivity activity, BongXBindActivity.FoundDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onProgress(int errorCode) {
        BongXBindActivity.showRetryDialog(activity, device, BleDeviceManager.getErrorMessage(errorCode));
    }
}
