/*
 * Shows the firmware-file-cannot-be-created message. UpdateCheckCallback posts it to the UI thread
 * when the firmware folder or either file is missing.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;

final class FirmwareCreateFailRunnable implements Runnable {

    final UpdateCheckCallback parent;

    FirmwareCreateFailRunnable(UpdateCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        SdkHolder.dataStore.showMessage(parent.parent.activity.getString(R.string.dfu_firmware_file_can_not_create));
    }
}
