/*
 * Posted to the UI thread by FirmwareUpdateCallback when a firmware file is missing. It shows the
 * dfu_firmware_file_can_not_create string through SdkHolder.dataStore.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class FirmwareFileErrorRunnable implements Runnable {
    final FirmwareUpdateCallback updateCallback;

    FirmwareFileErrorRunnable(FirmwareUpdateCallback firmwareUpdateCallback) {
        this.updateCallback = firmwareUpdateCallback;
    }

    @Override
    public final void run() {
        SdkHolder.dataStore.showMessage(this.updateCallback.activity.getString(R.string.dfu_firmware_file_can_not_create));
    }
}
