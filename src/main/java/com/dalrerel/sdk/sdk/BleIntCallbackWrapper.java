/*
 * Progress listener that runs the wrapped callback on every progress report. The progress value
 * itself is not passed to the callback.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.Callback;

final class BleIntCallbackWrapper implements BaseCommand.ProgressListener {
    BleIntCallbackWrapper(BongSdk sdk, Callback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public final void onProgress(int progress) {
        // With a null callback, every progress report is ignored.
        if (this.callback != null) {
            BleDeviceManager.getErrorMessage(progress);
            this.callback.run();
        }
    }

    final BongSdk sdk;
    final Callback callback;
}
