/*
 * Failure listener that handles a BongXX connect error in the same way. The code becomes a
 * readable message via BleDeviceManager, and the retry dialog for the stored device is shown.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;

final class XXScanConnectErrorCallback implements BaseCommand.ProgressListener {

    final BongXXBindActivity activity;
    final BongXXBindActivity.FoundDevice device;

    XXScanConnectErrorCallback(BongXXBindActivity activity, BongXXBindActivity.FoundDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onProgress(int i) {
        BongXXBindActivity.showRetryDialog(activity, device, BleDeviceManager.getErrorMessage(i));
    }
}
