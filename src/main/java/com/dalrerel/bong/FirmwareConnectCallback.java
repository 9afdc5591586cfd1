/*
 * Connection listener for the firmware check. Any state change is handled as an error: it is
 * turned into text by BleDeviceManager.getErrorMessage and passed to
 * FirmwareUpdater.reportFailure.
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;

import com.dalrerel.ble.BleDeviceManager;

final class FirmwareConnectCallback implements BleDeviceManager.StateListener {
    final FirmwareUpdater firmwareUpdater;
    final ProgressDialog dialog;
    final FirmwareUpdater.FirmwareCallback callback;

    FirmwareConnectCallback(FirmwareUpdater firmwareUpdater, ProgressDialog dialog, FirmwareUpdater.FirmwareCallback callback) {
        this.firmwareUpdater = firmwareUpdater;
        this.dialog = dialog;
        this.callback = callback;
    }

    /**
     * A successful connection needs no action here, because checkFirmwareUpdate sends the firmware
     * command itself right after asking to connect.
     */
    @Override
    public final void onConnected() {

    }

    @Override
    public final boolean onStateChanged(int error) {
        firmwareUpdater.reportFailure(
                dialog,
                callback,
                BleDeviceManager.getErrorMessage(error));
        return false;
    }
}
