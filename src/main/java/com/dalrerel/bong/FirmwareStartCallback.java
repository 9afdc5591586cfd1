/*
 * Completion listener passed to the firmware version command; it holds the updater but does
 * nothing on completion.
 */
package com.dalrerel.bong;

import com.dalrerel.ble.command.BaseCommand;

final class FirmwareStartCallback implements BaseCommand.CompleteListener {
    final FirmwareUpdater firmwareUpdater;

    FirmwareStartCallback(FirmwareUpdater firmwareUpdater) {
        this.firmwareUpdater = firmwareUpdater;
    }

    @Override
    public final void onComplete() {

    }
}
