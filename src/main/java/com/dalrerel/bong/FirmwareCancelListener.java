/*
 * When the user cancels the progress dialog of the firmware check, reports failure with a null
 * message. The report goes through FirmwareUpdater.reportFailure, which sends a reset command and
 * calls onError(null).
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class FirmwareCancelListener implements DialogInterface.OnCancelListener {
    final FirmwareUpdater firmwareUpdater;
    final ProgressDialog dialog;
    final FirmwareUpdater.FirmwareCallback callback;

    FirmwareCancelListener(FirmwareUpdater firmwareUpdater, ProgressDialog dialog, FirmwareUpdater.FirmwareCallback callback) {
        this.firmwareUpdater = firmwareUpdater;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface paramDialogInterface) {
        firmwareUpdater.reportFailure(dialog, callback, null);
    }
}
