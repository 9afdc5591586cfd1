/*
 * Progress listener for a bongXX connection: it turns the code into text with
 * BleDeviceManager.getErrorMessage and shows the retry dialog for the same found device.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;

final class XXConnectErrorCallback implements BaseCommand.ProgressListener {
    final BongXXBindActivity activity;
    final BongXXBindActivity.FoundDevice item;

    XXConnectErrorCallback(BongXXBindActivity activity, BongXXBindActivity.FoundDevice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onProgress(int code) {
        BongXXBindActivity.showRetryDialog(this.activity, this.item,
                BleDeviceManager.getErrorMessage(code));
    }
}
