/*
 * Handles the band's reply to a version query during a firmware update. The reply is parsed into a
 * Bong, the user's stored band is created or its version refreshed, and the user is saved. Only a
 * band whose type matches the user's goes on to FirmwareVersionTask. An unparsable reply or a type
 * mismatch ends in reportFailure, with the dialog and callback given at construction.
 */
package com.dalrerel.bong;

import android.app.ProgressDialog;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.support.BongCommands;

final class FirmwareUpdaterVersionCallback implements ResponseCommand.DataListener {
    final FirmwareUpdater firmwareUpdater;
    final ProgressDialog dialog;
    final FirmwareUpdater.FirmwareCallback callback;

    FirmwareUpdaterVersionCallback(FirmwareUpdater firmwareUpdater, ProgressDialog dialog, FirmwareUpdater.FirmwareCallback callback) {
        this.firmwareUpdater = firmwareUpdater;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void onData(byte[] data) {
        Bong bong = BongCommands.parseBong(data);
        if (bong != null) {
            com.litesuits.android.b.a_2.c(FirmwareUpdater.TAG, "固件版本：" + bong.getVersion());
            // A user without a band takes the parsed one whole. An existing band only takes the
            // new version, and only when the types agree, so a band of another type does not
            // replace it here.
            if (firmwareUpdater.sdk.user.getBong() == null) {
                firmwareUpdater.sdk.user.setBong(bong);
            } else if (bong.getType() == firmwareUpdater.sdk.user.getBongType()) {
                firmwareUpdater.sdk.user.getBong().setVersion(bong.getVersion());
            }
            firmwareUpdater.sdk.setUser(firmwareUpdater.sdk.user);
            // The user is saved before this check, so a band stored just above stays stored even
            // when the check then fails.
            if (bong.getType() != firmwareUpdater.sdk.user.getBongType()) {
                firmwareUpdater.reportFailure(dialog, callback, R.string.bong_not_match > 0 ? firmwareUpdater.getStringRes(R.string.bong_not_match) : null);
                return;
            }
            // The dialog and callback are passed on, so the next step reports to the same caller.
            new FirmwareVersionTask(firmwareUpdater, dialog, callback).c(new Object[0]);
            return;
        }
        firmwareUpdater.reportFailure(dialog, callback, R.string.tips_fail_fm_device_ver > 0 ? firmwareUpdater.getStringRes(R.string.tips_fail_fm_device_ver) : null);
    }
}
