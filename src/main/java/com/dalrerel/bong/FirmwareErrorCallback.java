/*
 * Error listener for the firmware version command. It turns the error code into readable text and
 * hands it to FirmwareUpdater.reportFailure, which resets the device, closes the dialog and calls
 * onError with that text.
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;

final class FirmwareErrorCallback implements BaseCommand.ProgressListener {
    final FirmwareUpdater firmwareUpdater;
    final ProgressDialog dialog;
    final FirmwareUpdater.FirmwareCallback callback;

    FirmwareErrorCallback(FirmwareUpdater firmwareUpdater, ProgressDialog dialog, FirmwareUpdater.FirmwareCallback callback) {
        this.firmwareUpdater = firmwareUpdater;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onProgress(int error) {
        firmwareUpdater.reportFailure(dialog, callback, BleDeviceManager.getErrorMessage(error));
    }
}
